/*
 * Computes a question's next knowledge level from its current level and one answer. A correct
 * answer adds the configured increment and a wrong one subtracts the configured decrement. A null
 * current level counts as 0, and every result is clamped to the configured minimum and maximum.
 */
package lanmetix.apps.blueinc.pruefungsapp.statistics.services;

import lanmetix.apps.blueinc.pruefungsapp.statistics.config.StatisticDataConfig;

public class KnowledgeLevelService {

    public static Integer getNewKnowledgeLevel(Integer currentKnowledgeLevel, Boolean wasAnsweredCorrectly){
        Integer newKnowledgeLevel = null;
        // A null answer keeps the level but still runs it through the clamp, so an out-of-range
        // stored level comes back inside the bounds.
        if(wasAnsweredCorrectly == null){
            newKnowledgeLevel = currentKnowledgeLevel;
        }else {
            if (wasAnsweredCorrectly) {
                newKnowledgeLevel = getIncreasedKnowledgeLevel(currentKnowledgeLevel);
            } else {
                newKnowledgeLevel = getDecreasedKnowledgeLevel(currentKnowledgeLevel);
            }
        }

        return getValidKnowledgeLevel(newKnowledgeLevel);
    }

    private static Integer getIncreasedKnowledgeLevel(Integer currentKnowledgeLevel){

        if(currentKnowledgeLevel == null)
            currentKnowledgeLevel = 0;

        return currentKnowledgeLevel + StatisticDataConfig.knowledgeLevelIncreasingValue;
    }

    private static Integer getDecreasedKnowledgeLevel(Integer currentKnowledgeLevel){

        if(currentKnowledgeLevel == null)
            currentKnowledgeLevel = 0;

        return currentKnowledgeLevel - StatisticDataConfig.knowledgeLevelDecreasingValue;
    }



    private static Integer getValidKnowledgeLevel(Integer knowledgeLevel){
        // Reached only when both the current level and the answer are null.
        if(knowledgeLevel == null)
            return 0;
        else {
            if(knowledgeLevel < StatisticDataConfig.minKnowlegdeLevel)
                return StatisticDataConfig.minKnowlegdeLevel;
            else if(knowledgeLevel > StatisticDataConfig.maxKnowlegdeLevel)
                return StatisticDataConfig.maxKnowlegdeLevel;
            else
                return knowledgeLevel;
        }
    }
}
