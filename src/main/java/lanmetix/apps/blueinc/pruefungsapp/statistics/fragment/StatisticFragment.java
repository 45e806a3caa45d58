/*
 * Shows one topic's exam results as a line chart of right answers per exam, with a seek bar that
 * chooses how many results are drawn. newInstance stores the topic id in the argument bundle, and
 * onViewCreated reads it back, loads results through ChartService, and builds the chart with
 * getChartForTopic, which styles the axes, adds the pass limit line and takes its data set from
 * getLineData. Seek bar changes go through updateChart, which turns the progress into a result
 * count, reloads, snaps the thumb and rebuilds the chart. The methods share mSeekBarX, tvX,
 * mChart, xKoordinateSize and setPruefung, so updateChart relies on onViewCreated having set the
 * widgets first.
 */
package lanmetix.apps.blueinc.pruefungsapp.statistics.fragment;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import lanmetix.apps.blueinc.pruefungsapp.R;
import lanmetix.apps.blueinc.pruefungsapp.exam.settings.ExamSettings;
import lanmetix.apps.blueinc.pruefungsapp.helper.GetDpFromResourceIdHelper;
import lanmetix.apps.blueinc.pruefungsapp.helper.IntegerHelper;
import lanmetix.apps.blueinc.pruefungsapp.statistics.MyMarkerView;
import lanmetix.apps.blueinc.pruefungsapp.statistics.data.ExamResult;
import lanmetix.apps.blueinc.pruefungsapp.statistics.services.ChartService;

import java.util.ArrayList;
import java.util.List;

public class StatisticFragment extends Fragment implements SeekBar.OnSeekBarChangeListener, OnChartGestureListener, OnChartValueSelectedListener {

    LineChart mChart;
    private SeekBar mSeekBarX;
    private TextView tvX;
    private ArrayList<String> listTraining;
    /**
     * Latest data set built by getLineData; getChartForTopic reads it to decide whether the limit
     * line gets its label.
     */
    LineDataSet setPruefung;
    private List<ExamResult> listOfPruefungResults;
    private static final String TOPIC_ID_PARAMETER = "topicId";
    private TextView statisticHeaderTextView;
    private String topicId;
    /**
     * Header text is BEFORETEXT, then the count of drawn results, then AFTERTEXT.
     */
    private String BEFORETEXT = "Zeige letzte ";
    private String AFTERTEXT = " Prüfungsergebnisse.";

    /**
     * At or below this many results, circles are drawn large and the limit line is labelled.
     */
    private static final int NUMBER_OF_ENTRIES_FOR_WHICH_WE_SHOW_DOTS_AND_VALUES = 5;
    /**
     * Each result owns this many seek bar steps, so a progress p stands for p / 100 + 1 results,
     * e.g. 450 stands for 5.
     */
    private static final int SEEKBAR_STEPS_PER_RESULT = 100;

    /**
     * Seek bar range, 100 steps per result from the uncapped query, e.g. 12 results give 1200 and
     * a maximum of 1199.
     */
    private int xKoordinateSize;

    /**
     * The topic id travels in the arguments bundle, which the framework restores when it recreates
     * the fragment.
     */
    public static StatisticFragment newInstance(String topicId) {
        StatisticFragment fragment = new StatisticFragment();
        Bundle args = new Bundle();
        args.putString(TOPIC_ID_PARAMETER, topicId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_statistic, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Returning here leaves tvX, mSeekBarX and mChart null, so nothing else in the fragment is
        // set up.
        if (getArguments() == null) {
            Log.v("ShowChartForCategory", "we got no topicId");
            return;
        } else {
            topicId = getArguments().getString(TOPIC_ID_PARAMETER);
            Log.v("ShowChartForCategory", "we got topicId " + topicId);
        }

        // get all the widgets
        statisticHeaderTextView = view.findViewById(R.id.statisticHeader);
        tvX = view.findViewById(R.id.tvXMax);

        // ChartService is called with a null count here, and only the size of that list is used,
        // to size the seek bar.
        xKoordinateSize = SEEKBAR_STEPS_PER_RESULT * getSizeOfDataToBeDisplayed(ChartService.getListOfExamResults(topicId, null, getActivity(), new ArrayList<ExamResult>()));
        Log.v("CHART_BUG", "xKoordinateSize:"+xKoordinateSize);
        // The first drawing asks for 8 results; the header then shows the size actually returned.
        listOfPruefungResults = ChartService.getListOfExamResults(topicId, 8, getActivity(), new ArrayList<ExamResult>());
        Log.v("CHART_BUG", "listOfPruefungResults.size():"+listOfPruefungResults.size());
        Integer sizeOfDataToBeDisplayed = getSizeOfDataToBeDisplayed(listOfPruefungResults);
        Log.v("CHART_BUG", "sizeOfDataToBeDisplayed:"+sizeOfDataToBeDisplayed);
        tvX.setText(BEFORETEXT + sizeOfDataToBeDisplayed + AFTERTEXT);

        mChart = view.findViewById(R.id.chart);
        mChart = getChartForTopic(mChart, topicId, listOfPruefungResults);

        mSeekBarX = view.findViewById(R.id.seekBar1);
        // The listener is registered before setMax and setProgress, so a progress change made by
        // those calls already runs updateChart.
        mSeekBarX.setOnSeekBarChangeListener(this);
        mSeekBarX.setMax(xKoordinateSize - 1);
        // ProgressBar clamps 800 to the maximum, e.g. to 299 with 3 results, before updateChart
        // turns it into a count.
        mSeekBarX.setProgress(800);

        Log.v("ShowChartForCategory", "B");
    }

    /**
     * Configures and fills the chart it is given and returns that same instance; updateChart calls
     * it again on every change.
     */
    private LineChart getChartForTopic(LineChart mChart, String topic, List<ExamResult> listOfPruefungResults) {
        // The library draws value labels only while fewer than 6 entries are visible at normal
        // scale, which lines up with the limit of 5.
        mChart.setMaxVisibleValueCount(6);
        mChart.setDrawGridBackground(false);
        mChart.setDrawBorders(false);

        mChart.getDescription().setEnabled(false);

        mChart.setNoDataText("Keine Daten vorhanden.");

        // With touch off, the marker and highlight settings below are not triggered by taps or
        // drags.
        mChart.setTouchEnabled(false);
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setPinchZoom(false);

        MyMarkerView mv = new MyMarkerView(getActivity(), R.layout.custom_marker_view);
        mv.setChartView(mChart); // For bounds control
        mChart.setMarker(mv); // Set the marker to the chart

        mChart.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.chart_background_color));
        mChart.setHighlightPerDragEnabled(false);
        mChart.setHighlightPerTapEnabled(false);

        XAxis xl = mChart.getXAxis();
        xl.enableGridDashedLine(10f, 10f, 0f);
        xl.setDrawLabels(false);
        xl.setDrawGridLines(false);
        xl.setDrawAxisLine(false);

        // number of right answers needed to pass, rounded up
        int numberOfRightAnswersThatMeansPassed = IntegerHelper.roundUpToInt(ExamSettings.numberOfQuestions/100d*ExamSettings.percentageOfRightAnswersToPassTest);
        // E.g. 25 questions at 50 percent give 12.5, which becomes a line at 13.
        LimitLine ll = new LimitLine(numberOfRightAnswersThatMeansPassed, "");
        // The label is added only for 5 or fewer results and only once getLineData has set
        // setPruefung; in updateChart the call just before this method does that, but the very
        // first build from onViewCreated has no label.
        if (listOfPruefungResults.size() <= NUMBER_OF_ENTRIES_FOR_WHICH_WE_SHOW_DOTS_AND_VALUES && setPruefung!=null) {
            ll = new LimitLine(numberOfRightAnswersThatMeansPassed, "Bestanden");
        }
        ll.setLineWidth(2.5f);
        ll.setLineColor(ContextCompat.getColor(getContext(),R.color.chart_line_destination_text_color));
        ll.enableDashedLine(35f, 35f, 10f);
        ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        // When the helper returns null, the limit line keeps the library's default text size.
        Integer textSizeDp = GetDpFromResourceIdHelper.getDpFromRecourceId(getActivity(),R.dimen.text_size_medium, 9);
        if (textSizeDp!=null) {
            Log.v("textsize","textSizeDp:"+textSizeDp);
            ll.setTextSize(textSizeDp);
        }
        Log.v("textsize2","textSizeDp:"+textSizeDp);
        ll.setTextColor(ContextCompat.getColor(getContext(),R.color.chart_line_destination_color));


        YAxis leftAxis = mChart.getAxisLeft();
        // Clearing first keeps repeated calls from stacking limit lines on the axis.
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(ll);

        // The top of the axis sits 10 above the highest possible score.
        leftAxis.setAxisMaximum(ExamSettings.numberOfQuestions + 10);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawLimitLinesBehindData(false);
        leftAxis.setTextColor(ContextCompat.getColor(getContext(),R.color.chart_line_text_color));
        // This later call replaces the minimum of 0 set above, so the axis runs from -20.
        leftAxis.setAxisMinimum(-20f);

        leftAxis.setDrawAxisLine(false); // draw no axis line
        leftAxis.setDrawLabels(false); // draw no labels
        mChart.getAxisRight().setEnabled(false);

        mChart.setNoDataTextColor(ContextCompat.getColor(getContext(),R.color.chart_line_no_data_text_color));

        // A duration of 0 gives no visible animation, only the redraw.
        mChart.animateX(0, Easing.EasingOption.EaseInOutQuart);   // animate calls invalidate()

        mChart.getLegend().setForm(Legend.LegendForm.LINE);
        mChart.getLegend().setEnabled(false);

        LineData data = getLineData(listOfPruefungResults);

        // An empty list leaves the data unset, so the chart shows its no-data text.
        if (data.getEntryCount()!=0) {
            mChart.setData(data);
        }
        mChart.enableScroll();

        Log.v("ShowChartForCategory","setText xKoordinateSize " + xKoordinateSize);

        return mChart;
    }

    /**
     * Builds one data set from the list and stores it in setPruefung, replacing the previous one.
     */
    private LineData getLineData(List<ExamResult> listOfPruefungResults) {

        //--------------------------------
        // Preparing Values for the chart
        //--------------------------------
        ArrayList<Entry> values = new ArrayList<>();
        for(int x = 0 ; x < listOfPruefungResults.size(); x++) {
            ExamResult examResult = listOfPruefungResults.get(x);
            Integer numberOfRightAnswers = examResult.getNumberOfRightAnswers();
            // x is the list position and y the right answers, e.g. scores 12, 17, 20 give points
            // (0,12), (1,17), (2,20).
            values.add(new Entry(x, numberOfRightAnswers));
        }

        // create a dataset and give it a type
        setPruefung = new LineDataSet(values, "Prüfungsergebnisse");

        setPruefung.setDrawIcons(false); // icons for each value

        setPruefung.setDrawValues(true); // Entries above Dots?
        setPruefung.setValueTextColor(ContextCompat.getColor(getContext(),R.color.chart_line_text_color));
        Integer textSizeDp = GetDpFromResourceIdHelper.getDpFromRecourceId(getActivity(),R.dimen.text_size_medium, 10);
        if (textSizeDp!=null) {
            setPruefung.setValueTextSize(textSizeDp);
        }

        IValueFormatter formatter = new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                            ViewPortHandler viewPortHandler) {
                // The cast drops any fraction, e.g. 17.0 is shown as 17.
                String valueAsText = String.valueOf((int) value);
                return valueAsText;
            }
        };
        setPruefung.setValueFormatter(formatter);

        setPruefung.setColor(ContextCompat.getColor(getContext(),R.color.chart_line_color));
        setPruefung.setCircleColor(ContextCompat.getColor(getContext(),R.color.chart_line_dot_color));
        setPruefung.setLineWidth(4f);

        setPruefung.setCircleRadius(6f);
        // no white point inside the circle of a data set
        setPruefung.setDrawCircleHole(false);

        setPruefung.setDrawFilled(true);
        setPruefung.setFormLineWidth(4f);

        // From API 18 the fill under the line uses the shadow drawable; older versions get a flat
        // fill colour.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Drawable drawable = getResources().getDrawable(R.drawable.shadow);
            setPruefung.setFillDrawable(drawable);
        }
        else {
            setPruefung.setFillColor(ContextCompat.getColor(getContext(),R.color.chart_line_fill_color));
        }

        setPruefung.setFormSize(15f);
        setPruefung.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        // The radius set earlier is overridden here: 6 for up to 5 results, 2 for more.
        if (listOfPruefungResults.size() <= NUMBER_OF_ENTRIES_FOR_WHICH_WE_SHOW_DOTS_AND_VALUES && setPruefung!=null) {
            setPruefung.setCircleRadius(6f);
        }
        else {
            setPruefung.setCircleRadius(2f);
        }

        // create a data object with the data sets
        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(setPruefung);

        Log.v("BUG", "setPruefung:"+setPruefung);
        Log.v("BUG", "dataSets:"+dataSets);

        LineData data = new LineData(dataSets);

        return data;
    }

    /**
     * The settings item is consumed with no action; other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        updateChart();
    }

    /**
     * Turns the current progress into a result count, corrected for results added or removed since
     * the last call, then reloads and redraws.
     */
    public void updateChart() {
        xKoordinateSize = SEEKBAR_STEPS_PER_RESULT * getSizeOfDataToBeDisplayed(ChartService.getListOfExamResults(topicId, null, getActivity(), new ArrayList<ExamResult>()));
        // Old count from the previous maximum, e.g. 999 + 1 gives 10.
        int lastNumberOfEntries = (mSeekBarX.getMax()+1) / SEEKBAR_STEPS_PER_RESULT; // old max + 1, divided by SEEKBAR_STEPS_PER_RESULT gives old number of entries
        int newNumberOfEntries = (xKoordinateSize) / SEEKBAR_STEPS_PER_RESULT;
        Log.v("ShowChartForCategory1","newNumberOfEntries:"+ newNumberOfEntries +" lastNumberOfEntries:"+ lastNumberOfEntries);

        mSeekBarX.setMax(xKoordinateSize - 1);

        // E.g. progress 450 with 10 results before and 11 now gives 4 + 1 + 1 = 6, so the same
        // number of older results stays in view after a new one arrives.
        int numberOfEntriesWeWantToGet = (mSeekBarX.getProgress()) / SEEKBAR_STEPS_PER_RESULT + 1 + (newNumberOfEntries- lastNumberOfEntries);
        Log.v("ShowChartForCategory1","numberOfEntriesWeWantToGet:"+ numberOfEntriesWeWantToGet);

        // E.g. progress 50 with one result fewer than before gives 0 + 1 - 1 = 0, and the update
        // stops here.
        if (numberOfEntriesWeWantToGet==0) {
            return;
        }

        listOfPruefungResults = ChartService.getListOfExamResults(topicId, numberOfEntriesWeWantToGet, getActivity(), new ArrayList<ExamResult>());
        Log.v("ShowChartForCategory1","mSeekBarX.getProgress():"+mSeekBarX.getProgress());
        Integer sizeOfDataToBeDisplayed = getSizeOfDataToBeDisplayed(listOfPruefungResults);
        Log.v("ShowChartForCategory1","sizeOfDataToBeDisplayed:"+sizeOfDataToBeDisplayed);

        Log.v("ShowChartForCategory1","((sizeOfDataToBeDisplayed-1) * SEEKBAR_STEPS_PER_RESULT):"+((sizeOfDataToBeDisplayed-1) * SEEKBAR_STEPS_PER_RESULT));
        Log.v("ShowChartForCategory1","(mSeekBarX.getMax()):"+(mSeekBarX.getMax()));

        // Snaps the thumb to the last step of its block, e.g. 5 results to 499. The nested
        // updateChart that this change triggers computes 499 / 100 + 1 = 5 again, so when
        // ChartService returns the requested count the progress stays put and the calls stop.
        mSeekBarX.setProgress((sizeOfDataToBeDisplayed * SEEKBAR_STEPS_PER_RESULT) - 1);

        Log.v("ShowChartForCategory1","(sizeOfDataToBeDisplayed * SEEKBAR_STEPS_PER_RESULT):"+(sizeOfDataToBeDisplayed * SEEKBAR_STEPS_PER_RESULT));

        Log.v("CHART_BUG","sizeOfDataToBeDisplayed:"+sizeOfDataToBeDisplayed);
        tvX.setText(BEFORETEXT + sizeOfDataToBeDisplayed + AFTERTEXT);

        Log.v("ShowChartForCategory1","listOfPruefungResults:"+listOfPruefungResults);
        LineData lineData = getLineData(listOfPruefungResults);
        Log.v("ShowChartForCategory1","lineData:"+lineData);

        // mChart is only set in onViewCreated, so without it the chart is not rebuilt.
        if (mChart == null) {
            return;
        }

        Log.v("ShowChartForCategory1","A");
        // Rebuilding after getLineData has set setPruefung lets the limit line get its label for
        // small lists.
        mChart = getChartForTopic(mChart, topicId, listOfPruefungResults);
        Log.v("ShowChartForCategory1","B");

        // redraw
        mChart.invalidate();
    }

    /**
     * The count of results is the list size, which feeds the seek bar range and the header.
     */
    private int getSizeOfDataToBeDisplayed(List<ExamResult> listOfPruefungResults) {
        return listOfPruefungResults.size();
    }

    /**
     * All updating happens in onProgressChanged, so touch start and stop need no work.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture
            lastPerformedGesture) {
        Log.i("Gesture", "START, x: " + me.getX() + ", y: " + me.getY());
    }
    /**
     * Clears any highlight after a gesture other than a single tap; the other gesture callbacks
     * only log.
     */
    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture
            lastPerformedGesture) {
        Log.i("Gesture", "END, lastGesture: " + lastPerformedGesture);
        // un-highlight values after the gesture is finished and no single-tap
        if(lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP)
            // or highlightTouch(null) for callback to onNothingSelected(...)
            mChart.highlightValues(null);
    }
    @Override
    public void onChartLongPressed(MotionEvent me) {
        Log.i("LongPress", "Chart longpressed.");
    }
    @Override
    public void onChartDoubleTapped(MotionEvent me) {
        Log.i("DoubleTap", "Chart double-tapped.");
    }
    @Override
    public void onChartSingleTapped(MotionEvent me) {
        Log.i("SingleTap", "Chart single-tapped.");
    }
    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float
            velocityY) {
        Log.i("Fling", "Chart flinged. VeloX: " + velocityX + ", VeloY: " + velocityY);
    }
    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        Log.i("Scale / Zoom", "ScaleX: " + scaleX + ", ScaleY: " + scaleY);
    }
    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        Log.i("Translate / Move", "dX: " + dX + ", dY: " + dY);
    }
    /**
     * Logs the selected entry and the chart's visible and full axis ranges.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        Log.i("Entry selected", e.toString());
        Log.i("LOWHIGH", "low: " + mChart.getLowestVisibleX() + ", high: " +
                mChart.getHighestVisibleX());
        Log.i("MIN MAX", "xmin: " + mChart.getXChartMin() + ", xmax: " +
                mChart.getXChartMax() + ", ymin: " + mChart.getYChartMin() + ", ymax: " +
                mChart.getYChartMax());
    }
    @Override
    public void onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");
    }
}
