/*
 * Rebuilds the statistic_data_list container in the given activity from the elements
 * StatisticListElementService returns for a topic. Each element becomes one inflated
 * statistic_list_element row, and the element's type picks the row's icon, tint and value format.
 * The activity must already show a layout containing statistic_data_list, and the method can be
 * called repeatedly because it clears the container first.
 */
package lanmetix.apps.blueinc.pruefungsapp.topicDetailView.services;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import lanmetix.apps.blueinc.pruefungsapp.R;
import lanmetix.apps.blueinc.pruefungsapp.helper.IntegerHelper;
import lanmetix.apps.blueinc.pruefungsapp.helper.StringHelper;
import lanmetix.apps.blueinc.pruefungsapp.statistics.statisticDataListElements.data.StatisticDataListElementTypes;
import lanmetix.apps.blueinc.pruefungsapp.statistics.statisticDataListElements.data.StatisticListElement;
import lanmetix.apps.blueinc.pruefungsapp.statistics.statisticDataListElements.services.StatisticListElementService;

public class StatisticListElementViewService {

    public static void updateStatisticDataList(String topicId, Activity activity) {
        LinearLayout linearLayout = activity.findViewById(R.id.statistic_data_list);
        // Clearing first keeps repeated calls (on create, on resume, after a reset) from stacking
        // duplicate rows.
        linearLayout.removeAllViews();
        List<StatisticListElement> statisticListElements = StatisticListElementService.getStatisticListElements(topicId, activity);
        for (StatisticListElement statisticListElement : statisticListElements) {
            // Inflating with a null root means layout_ attributes on the row's root are not
            // applied; addView later gives the row the container's default layout params.
            LinearLayout childLL = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.statistic_list_element, null);
            TextView title = childLL.findViewById(R.id.title);
            ImageView icon = childLL.findViewById(R.id.icon);
            TextView value = childLL.findViewById(R.id.value);

            String titleText = statisticListElement.getTitle();
            // These defaults only matter for the default branch, which sets an icon and colour but
            // leaves valueText empty, so a row of unknown type shows its title with a blank value.
            Integer iconDrawable = 0;
            String valueText = "";
            Integer iconColor = 0;

            String type = statisticListElement.getType();
            Double elementValue = statisticListElement.getValue();

            // A switch on a String throws NullPointerException when type is null, so every element
            // needs a type.
            switch (type) {
                case StatisticDataListElementTypes.PASSED_EXAMS:
                    iconDrawable = R.drawable.outline_mood_black_24dp;
                    iconColor = R.color.success;
                    // Counts are shown as bare rounded integers, and percentage types add " %" to
                    // the same rounding.
                    valueText = "" + IntegerHelper.getRoundedInt(elementValue);
                    break;
                case StatisticDataListElementTypes.NOT_PASSED_EXAMS:
                    iconDrawable = R.drawable.outline_mood_bad_black_24dp;
                    iconColor = R.color.failure;
                    valueText = "" + IntegerHelper.getRoundedInt(elementValue);
                    break;
                case StatisticDataListElementTypes.AVERAGE_RIGHT_ANSWERS:
                    iconDrawable = R.drawable.outline_thumb_up_black_24dp;
                    iconColor = R.color.success;
                    valueText = IntegerHelper.getRoundedInt(elementValue) + " %";
                    break;
                case StatisticDataListElementTypes.AVERAGE_FALSE_ANSWERS:
                    iconDrawable = R.drawable.outline_thumb_down_black_24dp;
                    iconColor = R.color.failure;
                    valueText = IntegerHelper.getRoundedInt(elementValue) + " %";
                    break;
                case StatisticDataListElementTypes.LEARN_PROGRESS:
                    iconDrawable = R.drawable.outline_trending_up_black_24dp;
                    iconColor = R.color.success;
                    valueText = IntegerHelper.getRoundedInt(elementValue) + " %";
                    break;
                case StatisticDataListElementTypes.AVERAGE_TIME_FOR_RIGHT_ANSWER:
                    iconDrawable = R.drawable.average_time_for_right_answer;
                    iconColor = R.color.success;
                    // Time averages go through StringHelper.getRoundedDoubleString with 1 and get
                    // an " s" suffix.
                    valueText = StringHelper.getRoundedDoubleString(elementValue, 1) + " s";
                    break;
                case StatisticDataListElementTypes.AVERAGE_TIME_FOR_FALSE_ANSWER:
                    iconDrawable = R.drawable.ic_timer_black_48dp;
                    iconColor = R.color.failure;
                    valueText = StringHelper.getRoundedDoubleString(elementValue, 1) + " s";
                    break;
                default:
                    iconDrawable = R.drawable.ic_timer_black_48dp;
                    iconColor = R.color.primary_text;
                    break;
            }

            title.setText(titleText);
            icon.setImageResource(iconDrawable);
            // iconColor holds a colour resource id, so it is resolved to an actual colour value
            // before being used as the tint.
            icon.setColorFilter(activity.getResources().getColor(iconColor));
            value.setText(valueText);
            linearLayout.addView(childLL);
        }
    }
}
