/*
 * Converts between JSON text and lists of strings, lists of integers and AppConfig using Gson.
 * Parse failures and out-of-memory errors become a fallback supplied by the caller instead of
 * being thrown. Each call builds a fresh Gson instance. TypeTokens carry the generic element type
 * that a plain class literal cannot express.
 */
package lanmetix.apps.blueinc.pruefungsapp.helper;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import lanmetix.apps.blueinc.pruefungsapp.objects.AppConfig;

import java.lang.reflect.Type;
import java.util.List;

public class GsonHelper
{
    public static List<String> getListOfStringsFromJson(String json, List<String> fallbackValue)
    {
        try
        {
            // Malformed JSON throws JsonSyntaxException and yields fallbackValue. A null json
            // makes Gson return null, and that null is passed on rather than replaced.
            return new Gson().fromJson(json, new TypeToken<List<String>>() {}.getType());
        }
        catch (Exception e)
        {
            Log.v("GsonHelper", "failed to get list of strings from json "+json);
        }
        catch (OutOfMemoryError e)
        {
            // OutOfMemoryError is an Error, not an Exception, so it needs its own catch to be
            // absorbed here.
            Log.v("GsonHelper", "failed to convert list due to out of memory exception");
            e.printStackTrace();
        }
        return fallbackValue;
    }

    public static String getJsonOfListOfStrings(List<String> listToConvertToJsonString)
    {
        Gson gson = new Gson();
        // Unlike the other methods here, this one serialises without a try, so any failure reaches
        // the caller.
        Type type = new TypeToken<List<String>>() {}.getType();
        return gson.toJson(listToConvertToJsonString, type);
    }

    public static List<Integer> getListOfIntegerFromJson(String json, List<Integer> fallbackValue)
    {
        try
        {
            // With Integer elements, "[1,2,3]" parses to three values, while a fractional entry
            // such as 2.5 fails and yields fallbackValue.
            Type listType = new TypeToken<List<Integer>>() {}.getType();
            List<Integer> listOfIntegers = new Gson().fromJson(json, listType);
            // Calling size() also turns a null result, such as from null json, into a
            // NullPointerException. This method therefore returns fallbackValue in that case,
            // where getListOfStringsFromJson returns null.
            Log.v("gson",""+listOfIntegers.size());
            return listOfIntegers;
        }
        catch (Exception e)
        {
            Log.v("GsonHelper", "failed to get list of integers from json "+json);
        }
        catch (OutOfMemoryError e)
        {
            Log.v("GsonHelper", "failed to convert list due to out of memory exception");
            e.printStackTrace();
        }
        return fallbackValue;
    }

    public static String getListOfIntegerAsJson(List<Integer> listOfIntegers, String fallbackValue)
    {
        try
        {
            Type listType = new TypeToken<List<Integer>>() {}.getType();
            String json = new Gson().toJson(listOfIntegers, listType);
            Log.v("gson",""+json);
            return json;
        }
        catch (Exception e)
        {
            Log.v("GsonHelper", "failed to get json of list of integers "+listOfIntegers);
        }
        catch (OutOfMemoryError e)
        {
            Log.v("GsonHelper", "failed to convert list due to out of memory exception");
            e.printStackTrace();
        }
        return fallbackValue;
    }


    public static AppConfig getAppConfigFromJson(String appConfigAsJson, AppConfig fallbackValue)
    {
        try
        {
            AppConfig appConfig = new Gson().fromJson(appConfigAsJson, AppConfig.class);
            // Gson returns null for null input, so this check makes fallbackValue the result in
            // that case too.
            if(appConfig != null)
            {
                return appConfig;
            }
            else
            {
                return fallbackValue;
            }
        }
        catch (Exception e)
        {
            Log.v("GsonHelper", "failed to get appConfig from json "+appConfigAsJson);
        }
        catch (OutOfMemoryError e)
        {
            Log.v("GsonHelper", "failed to load appConfig from storage due to out of memory exception");
            e.printStackTrace();
        }

        return fallbackValue;
    }
}
