/*
 * Keeps per-topic statistics made of exam results plus, for each question id, a history of right
 * or wrong answers. Every read and change goes through getStatisticDataForTopic, which loads a
 * topic into the map once. Changes then mutate that cached object and pass it to
 * StatisticDataService for storing. The figures further down (average percentages, answer times,
 * passed and failed counts) all scan the cached exam result list and skip entries whose needed
 * values are null. Learn progress is delegated to LearnProgressService, which receives the cached
 * data.
 */
package lanmetix.apps.blueinc.pruefungsapp.statistics.manager;

import android.app.Activity;
import android.util.Log;

import lanmetix.apps.blueinc.pruefungsapp.exam.helper.ExamHelper;
import lanmetix.apps.blueinc.pruefungsapp.helper.IntegerHelper;
import lanmetix.apps.blueinc.pruefungsapp.helper.ListHelper;
import lanmetix.apps.blueinc.pruefungsapp.statistics.config.StatisticDataConfig;
import lanmetix.apps.blueinc.pruefungsapp.statistics.data.ExamResult;
import lanmetix.apps.blueinc.pruefungsapp.statistics.data.StatisticData;
import lanmetix.apps.blueinc.pruefungsapp.statistics.helper.StatisticPrintOutHelper;
import lanmetix.apps.blueinc.pruefungsapp.statistics.services.LearnProgressService;
import lanmetix.apps.blueinc.pruefungsapp.statistics.services.StatisticDataService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Per-topic statistics are cached in memory after the first load and written to storage in order
 * after each change. All members are static, so the cache lives as long as the process.
 */
public class StatisticDataManager {

    /**
     * Maps each topic id to its loaded statistics; entries are added on first access or replaced
     * by a reset, and this class never removes them.
     */
    private static Map<String, StatisticData> topicIdToStatisticDataMap = new HashMap<>();

    public static void adjustStatisticForExamResult(ExamResult examResult, String topicId, Activity context) {
        StatisticData statisticData = getStatisticDataForTopic(topicId, context);
        // Appends to the cached list itself, so later reads in this process see the new result
        // even before the save below runs.
        statisticData.getListOfExamResults().add(examResult);
        saveStatisticData(statisticData, topicId, context);
    }

    /**
     * Looks up the question's answer history, appends the new answer, trims the history to its
     * saved length, puts it back under the question id, then stores the whole topic.
     */
    public static void adjustStatisticForQuestion(String questionId, Boolean answeredCorrect, String topicId, Activity context) {
        StatisticData statisticData = getStatisticDataForTopic(topicId, context);
        Map<String, List<Boolean>> questionIdToQuestionResults = getQuestionIdToQuestionResults(statisticData);
        List<Boolean> questionResults = getQuestionResultsForSavingWithAddedResult(questionId, answeredCorrect, questionIdToQuestionResults);
        // Debug logs tagged "1" through "4" trace the history at each step of the update.
        StatisticPrintOutHelper.printOutStatisticData("1", questionResults);
        questionIdToQuestionResults.put(questionId, questionResults);
        // Needed when the stored map was null, because the fresh map from
        // getQuestionIdToQuestionResults is not yet attached to the data.
        statisticData.setQuestionIdToQuestionResults(questionIdToQuestionResults);
        StatisticPrintOutHelper.printOutStatisticData(statisticData);
        saveStatisticData(statisticData, topicId, context);
    }

    /**
     * Returns the data's own map, or a new empty map that is not attached to the data when the
     * stored one is null.
     */
    private static Map<String, List<Boolean>> getQuestionIdToQuestionResults(StatisticData statisticData) {
        Map<String, List<Boolean>> questionIdToQuestionResults = statisticData.getQuestionIdToQuestionResults();
        if (questionIdToQuestionResults == null) {
            questionIdToQuestionResults = new HashMap<>();
        }
        return questionIdToQuestionResults;
    }

    /**
     * Returns after the write finishes. The cache already holds the change.
     */
    private static void saveStatisticData(StatisticData statisticData, String topicId, Activity context) {
        StatisticDataService.storeStatisticData(statisticData, topicId, context);
    }

    /**
     * Clears the stored data first, then puts an empty object into the cache rather than removing
     * the entry, so the next read uses the empty data instead of loading from storage.
     */
    public static void resetListOfPruefungResults(String topicId, Activity context) {
        StatisticDataService.resetListOfPruefungResults(topicId, context);
        StatisticData statisticData = new StatisticData(new ArrayList<>(), new HashMap<>());
        topicIdToStatisticDataMap.put(topicId, statisticData);
    }

    /**
     * On the first call for a topic this loads from storage; after that it always returns the same
     * cached object.
     */
    public static StatisticData getStatisticDataForTopic(String topicId, Activity context) {
        initStatisticDataIfNeeded(topicId, context);
        return topicIdToStatisticDataMap.get(topicId);
    }

    private static void initStatisticDataIfNeeded(String topicId, Activity context) {
        StatisticData statisticData = topicIdToStatisticDataMap.get(topicId);
        // Loading happens only when the topic has no cached value.
        if (statisticData == null) {
            statisticData = StatisticDataService.getStoredStatisticData(topicId, context);
            topicIdToStatisticDataMap.put(topicId, statisticData);
        }
    }

// LearnProgress

    public static double getLearnProgressForTopic(String topicId, Activity activity) {
        // Hands the cached statistics to the service so it does not reload them from storage.
        return LearnProgressService.getLearnProgressForTopic(topicId, getStatisticDataForTopic(topicId, activity), activity);
    }

    public static double getLearnProgressForTopicRounded(String topicId, Activity activity) {
        double learnProgressForTopic = getLearnProgressForTopic(topicId, activity);
        // Gives the same number as getLearnProgressForTopicAsRoundedInt, but here the int from
        // getRoundedInt is widened to double.
        return IntegerHelper.getRoundedInt(learnProgressForTopic, 0);
    }

    public static int getLearnProgressForTopicAsRoundedInt(String topicId, Activity activity) {
        double learnProgressForTopic = getLearnProgressForTopic(topicId, activity);
        return IntegerHelper.getRoundedInt(learnProgressForTopic, 0);
    }

    private static double getSumOfLearnProgressLevelsForTopic(String topicId, Activity activity) {
        // Like the progress lookup above, it passes the cached data to LearnProgressService.
        return LearnProgressService.getSumOfLearnProgressLevelsForTopic(topicId, getStatisticDataForTopic(topicId, activity), activity);
    }

    /**
     * Runs three steps in order: look up the existing history, append the answer, then cut the
     * list to the saved length.
     */
    private static List<Boolean> getQuestionResultsForSavingWithAddedResult(String questionId, Boolean answeredCorrect, Map<String, List<Boolean>> questionIdToQuestionResults) {
        List<Boolean> oldQuestionResults = getQuestionResults(questionId, questionIdToQuestionResults);
        StatisticPrintOutHelper.printOutStatisticData("2", oldQuestionResults);
        // When a history exists, it is the map's own list, so the append changes the stored list
        // in place before trimming.
        List<Boolean> questionResultsWithAddedResult = getQuestionResultsWithAddedResult(questionId, answeredCorrect, oldQuestionResults);
        StatisticPrintOutHelper.printOutStatisticData("3", questionResultsWithAddedResult);
        List<Boolean> questionResultsForSaving = getQuestionResultsForSaving(questionResultsWithAddedResult);
        StatisticPrintOutHelper.printOutStatisticData("4", questionResultsForSaving);
        return questionResultsForSaving;
    }

    /**
     * A question with no history starts a new list; the questionId parameter is not read here.
     */
    private static List<Boolean> getQuestionResultsWithAddedResult(String questionId, Boolean answeredCorrect, List<Boolean> questionResults) {
        if (questionResults == null) {
            questionResults = new ArrayList<>();
        }
        questionResults.add(answeredCorrect);
        return questionResults;
    }

    /**
     * Tolerates a null map and returns null when the question has no entry yet.
     */
    private static List<Boolean> getQuestionResults(String questionId, Map<String, List<Boolean>> questionIdToQuestionResults) {
        List<Boolean> questionResults = null;
        if (questionIdToQuestionResults != null) {
            questionResults = questionIdToQuestionResults.get(questionId);
        }
        return questionResults;
    }

    private static List<Boolean> getQuestionResultsForSaving(List<Boolean> questionResults) {
        // Keeps the latest answers per question, 10 by the config.
        return ListHelper.getLastEntriesOfList(questionResults, StatisticDataConfig.numberOfSavedQuestionResults);
    }

    /**
     * Percentage of right answers over all exams, weighted by question count. For example, 17 of
     * 20 plus 8 of 10 gives 100 / 30 * 25 = 83.3. Exams with a null count are skipped; with no
     * counted question the result is 0.
     */
    public static double getAverageRightAnswers(String topicId, Activity activity) {
        int countRightAnswers = 0;
        int countQuestions = 0;

        // Assumes the exam result list is not null; an empty list skips the loop and returns 0.
        List<ExamResult> listOfExamResults = getStatisticDataForTopic(topicId, activity).getListOfExamResults();
        for (ExamResult nextResult : listOfExamResults) {
            Integer nextNumberOfQuestions = nextResult.getNumberOfQuestions();
            Integer nextNumberOfRightAnswers = nextResult.getNumberOfRightAnswers();
            // An exam missing either count is left out of both sums, so a half-filled result
            // cannot skew the ratio.
            if (nextNumberOfQuestions == null || nextNumberOfRightAnswers == null) {
                continue;
            }
            countQuestions = countQuestions + nextNumberOfQuestions;
            countRightAnswers = countRightAnswers + nextNumberOfRightAnswers;
        }
        if (countQuestions == 0) {
            return 0;
        }
        // Starting with 100.0 makes the division floating-point; dividing the two ints first would
        // truncate to 0 for any score below 100%.
        return 100.0 / countQuestions * countRightAnswers;
    }

    /**
     * Mirrors getAverageRightAnswers with false-answer counts and returns a Double. For example, 3
     * of 20 and 2 of 10 wrong give 100 / 30 * 5 = 16.7; with no counted question the result is
     * 0.0.
     */
    public static Double getAverageFalseAnswers(String topicId, Activity activity) {
        int countFalseAnswers = 0;
        int countQuestions = 0;

        List<ExamResult> listOfExamResults = getStatisticDataForTopic(topicId, activity).getListOfExamResults();
        for (ExamResult nextResult : listOfExamResults) {
            Integer nextNumberOfQuestions = nextResult.getNumberOfQuestions();
            Integer nextNumberOfFalseAnswers = nextResult.getNumberOfFalseAnswers();
            if (nextNumberOfQuestions == null || nextNumberOfFalseAnswers == null) {
                continue;
            }
            countQuestions = countQuestions + nextNumberOfQuestions;
            countFalseAnswers = countFalseAnswers + nextNumberOfFalseAnswers;
        }
        if (countQuestions == 0) {
            return 0.0;
        }
        return 100.0 / countQuestions * countFalseAnswers;
    }

    /**
     * Divides the total time of all counted exams by the total number of right answers, so the
     * time spent on wrong answers is part of the numerator. For example, 60000 ms with 17 right
     * and 30000 ms with 8 right give 90000 / 25 = 3600 ms.
     */
    public static long getAverageMilliSecondsForRightAnswer(String topicId, Activity activity) {
        long averageTimeForRightAnswers = 0;
        int countRightAnswers = 0;
        long overallMseconds = 0;

        List<ExamResult> listOfExamResults = getStatisticDataForTopic(topicId, activity).getListOfExamResults();
        for (ExamResult nextResult : listOfExamResults) {
            Long nextNeededTimeInMilliSeconds = nextResult.getNeededTimeInMilliSeconds();
            Integer nextNumberOfRightAnswers = nextResult.getNumberOfRightAnswers();
            // An exam missing its time or its right count adds to neither sum, which keeps the
            // time and the count matched.
            if (nextNeededTimeInMilliSeconds == null || nextNumberOfRightAnswers == null) {
                continue;
            }
            overallMseconds = overallMseconds + nextNeededTimeInMilliSeconds;
            countRightAnswers = countRightAnswers + nextNumberOfRightAnswers;
        }

        // With no right answers the result stays 0, and the long division below truncates any
        // fraction of a millisecond.
        if (countRightAnswers != 0) {
            averageTimeForRightAnswers = overallMseconds / countRightAnswers;
        }

        Log.v("TEEEST", "averageTimeForRightAnswers:" + averageTimeForRightAnswers);
        return averageTimeForRightAnswers;
    }

    /**
     * Same scheme as getAverageMilliSecondsForRightAnswer, using false-answer counts. For example,
     * 90000 ms over 3 + 2 wrong answers gives 18000 ms; with no wrong answers the result is 0.
     */
    public static long getAverageMilliSecondsForFalseAnswer(String topicId, Activity activity) {
        long averageTimeForFalseAnswer = 0;
        int countFalseAnswers = 0;
        long overallMseconds = 0;

        List<ExamResult> listOfExamResults = getStatisticDataForTopic(topicId, activity).getListOfExamResults();
        for (ExamResult nextResult : listOfExamResults) {
            Long nextNeededTimeInMilliSeconds = nextResult.getNeededTimeInMilliSeconds();
            Integer nextNumberOfFalseAnswers = nextResult.getNumberOfFalseAnswers();
            if (nextNeededTimeInMilliSeconds == null || nextNumberOfFalseAnswers == null) {
                continue;
            }
            overallMseconds = overallMseconds + nextNeededTimeInMilliSeconds;
            countFalseAnswers = countFalseAnswers + nextNumberOfFalseAnswers;
        }

        if (countFalseAnswers != 0) {
            averageTimeForFalseAnswer = overallMseconds / countFalseAnswers;
        }
        return averageTimeForFalseAnswer;
    }

    /**
     * Counts exams whose percentage of right answers ExamHelper.isExamPassed judges as passed. For
     * example, 17 right of 20 gives 85.0, which is then checked.
     */
    public static Integer getPassedExams(String topicId, Activity activity) {
        int countPassedExams = 0;

        List<ExamResult> listOfExamResults = getStatisticDataForTopic(topicId, activity).getListOfExamResults();
        for (ExamResult nextResult : listOfExamResults) {
            Integer nextNumberOfQuestions = nextResult.getNumberOfQuestions();
            Integer nextNumberOfRightAnswers = nextResult.getNumberOfRightAnswers();
            // Exams with zero questions are skipped as well, so no percentage is built from a zero
            // divisor.
            if (nextNumberOfQuestions == null || nextNumberOfRightAnswers == null || nextNumberOfQuestions == 0) {
                continue;
            }
            double percentage = 100.0 / nextNumberOfQuestions * nextNumberOfRightAnswers;
            Boolean isPassed = ExamHelper.isExamPassed(percentage);
            // A null verdict counts as neither passed nor failed.
            if (isPassed != null && isPassed) {
                countPassedExams++;
            }
        }
        return countPassedExams;
    }

        /**
         * Mirrors getPassedExams and counts the false verdicts instead. Exams skipped or given a
         * null verdict are in neither count, so passed plus not passed can be smaller than the
         * number of exams.
         */
        public static Integer getNotPassedExams(String topicId, Activity activity) {
        int countNotPassedExams = 0;

        List<ExamResult> listOfExamResults = getStatisticDataForTopic(topicId, activity).getListOfExamResults();
        for (ExamResult nextResult : listOfExamResults) {
            Integer nextNumberOfQuestions = nextResult.getNumberOfQuestions();
            Integer nextNumberOfRightAnswers = nextResult.getNumberOfRightAnswers();
            if (nextNumberOfQuestions == null || nextNumberOfRightAnswers == null || nextNumberOfQuestions == 0) {
                continue;
            }
            double percentage = 100.0 / nextNumberOfQuestions * nextNumberOfRightAnswers;
            Boolean isPassed = ExamHelper.isExamPassed(percentage);
            if (isPassed != null && !isPassed) {
                countNotPassedExams++;
            }
        }
        return countNotPassedExams;
    }

}
