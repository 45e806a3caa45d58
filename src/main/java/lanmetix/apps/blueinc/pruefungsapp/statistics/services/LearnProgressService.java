/*
 * Turns a category's stored per-question answer history into a learn-progress percentage. Each
 * question's level is rebuilt by replaying its recorded answers through KnowledgeLevelService,
 * starting from 0. The levels of all questions in the category are summed, and the sum is scaled
 * against the category's question count times the maximum level.
 */
package lanmetix.apps.blueinc.pruefungsapp.statistics.services;

import android.app.Activity;

import lanmetix.apps.blueinc.pruefungsapp.objects.Question;
import lanmetix.apps.blueinc.pruefungsapp.services.QuestionDataService;
import lanmetix.apps.blueinc.pruefungsapp.statistics.config.StatisticDataConfig;
import lanmetix.apps.blueinc.pruefungsapp.statistics.data.StatisticData;
import lanmetix.apps.blueinc.pruefungsapp.statistics.manager.StatisticDataManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LearnProgressService {

    public static double getLearnProgressForTopic(String categoryId, StatisticData statisticData, Activity act){
        double sumOfLearnProgressLevelsForTheCategory = getSumOfLearnProgressLevelsForTopic(categoryId, statisticData, act);
        double maxLearnProgressLevelsForTheCategory = getMaxLearnProgressLevelsForTopic(categoryId, act);

        // Gives a percentage of the reachable maximum: with 10 questions and a maximum of 3, a sum
        // of 15 gives (100/30)*15 = 50. With no questions both values are 0, and the double
        // arithmetic yields NaN.
        double learnProgress = (100.0d/maxLearnProgressLevelsForTheCategory)*sumOfLearnProgressLevelsForTheCategory;

        return learnProgress;
    }

    public static double getSumOfLearnProgressLevelsForTopic(String categoryId, StatisticData statisticData, Activity act){
        //the max number is 3 * the number of questions in the category
        double sumOfLearnProgressLevels = 0;

        // Questions come from the question catalogue, not from the statistic data, so answers
        // stored for questions no longer in the category are ignored and unanswered questions add
        // 0.
        List<Question> questionsOfThiscategory = QuestionDataService.getListOfQuestionsForTopicId(categoryId, act);

        for(Question question : questionsOfThiscategory){
            List<Boolean> resultsOfThisQuestion = getQuestionResults(question.getId(), statisticData);
            Integer levelOfThisQuestion = getLearnProgressLevelForQuestion(resultsOfThisQuestion);

            if(levelOfThisQuestion != null){
                sumOfLearnProgressLevels = sumOfLearnProgressLevels + levelOfThisQuestion;
            }
        }

        return sumOfLearnProgressLevels;
    }

    private static List<Boolean> getQuestionResults(String questionId, StatisticData statisticData){
        //getting old results by question id
        Map<String, List<Boolean>> questionIdToQuestionResults = statisticData.getQuestionIdToQuestionResults();

        // A missing map is replaced by an empty one so the lookup below yields null instead of
        // throwing; the replacement is not stored back.
        if(questionIdToQuestionResults == null){
            questionIdToQuestionResults = new HashMap<>();
        }

        List<Boolean> resultsOfThisQuestion = questionIdToQuestionResults.get(questionId);

        return resultsOfThisQuestion;
    }

    public static Integer getLearnProgressLevelForQuestionId(String questionId, String categoryId, Activity act){
        // Loads the category's statistic data through StatisticDataManager rather than taking it
        // as a parameter.
        return getLearnProgressLevelForQuestion(getQuestionResults(questionId, StatisticDataManager.getStatisticDataForTopic(categoryId, act)));
    }

    public static Integer getLearnProgressLevelForQuestion(List<Boolean> questionResults){

        Integer learnProgressLevel = 0;

        if(questionResults == null){
            return learnProgressLevel;
        }else{
            // Null entries are skipped. Because each step is clamped, the order of answers
            // matters: a wrong answer at the minimum has no effect, so the next correct one starts
            // from the minimum again.
            for(Boolean resultOfThisQuestion : questionResults){
                if(resultOfThisQuestion != null) {
                    learnProgressLevel = KnowledgeLevelService.getNewKnowledgeLevel(learnProgressLevel, resultOfThisQuestion);
                }
            }

            return learnProgressLevel;
        }
    }

    /**
     * The highest level per question, the upper clamp in
     * KnowledgeLevelService.getValidKnowledgeLevel.
     */
    public static double getMaxLearnProgressLevelsForTopic(String categoryId, Activity act){
        List<Question> questionsOfThiscategory = QuestionDataService.getListOfQuestionsForTopicId(categoryId, act);

        // The question count times the per-question ceiling, so a result of 100 percent means
        // every question sits at the maximum level.
        double maxLearnProgressLevelsForTheCategory = questionsOfThiscategory.size() * StatisticDataConfig.maxKnowlegdeLevel;

        return maxLearnProgressLevelsForTheCategory;
    }

}
