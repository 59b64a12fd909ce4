/*
 * A home-screen app widget that shows current weather and a three-day forecast, fed by three
 * routes inside onReceive. When a stored reload-requested preference flag is set, or the reload
 * button's broadcast arrives while network and GPS are on, it fetches forecast data through
 * Retrofit for the city saved in preferences. That data is written straight into one RemoteViews,
 * which is pushed to every placed instance, and Glide icon loads push the same views again as each
 * icon arrives. A broadcast whose action equals the package name instead carries ready values as
 * extras, which are kept in static fields; updateWidget paints those statics per id through
 * onUpdate and redrawAll, and each icon load stores a bitmap and redraws. The statics are the
 * state shared between broadcasts, since the system builds a new receiver object for each one,
 * while instance fields such as context hold only for the current broadcast.
 */
package fenratec.findlocation.onnumb.montage.llc.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.IOException;
import java.util.List;

import api.WeatherApi;

import forecast.DayTemperature;
import forecast.ForecastDay;
import forecast.ForecastDays;
import forecast.ForecastInfo;
import forecast.ForecastMeta;
import forecast.ForecastResponse;

import model.WeatherInitializer;

import fenratec.findlocation.onnumb.montage.llc.App;
import fenratec.findlocation.onnumb.montage.llc.R;
import fenratec.findlocation.onnumb.montage.llc.activity.Fenratec_WeatherDetailActivity;

import app.announcer.AnnouncerPreferences;
import app.announcer.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import toast.ToastUtils;

/**
 * Because a fresh provider object handles each broadcast, the instance fields below last for one
 * onReceive call, while the static fields keep their last values as long as the process lives.
 * LocationListener is served by onLocationChanged, which only updates cityName.
 */
public class FenratecWeatherWidget extends AppWidgetProvider implements LocationListener {

    /**
     * Used by reverseGeocode to turn coordinates into a place name.
     */
    Geocoder geocoder;
    /**
     * Text drawn by updateWidget, filled from the extras of the package-named action. They are
     * static so that a later APPWIDGET_UPDATE broadcast, handled by a new instance, can still
     * redraw them; they are null until the first such broadcast.
     */
    static String location, date, temp, cloudText,firstDay,twoDay,threeDay,tempOneDay,tempTwoDay,tempThreeDay;
    /**
     * Icon addresses taken from the same extras. Each gets https: prepended before Glide loads it.
     */
    static String imageUrl, image1Url, image2Url, image3Url;
    /**
     * Set only in the WidgetReloadClick branch, just before isGpsEnabled, which reads it.
     */
    Context context;
    /**
     * Written by three paths: the widget city preference before each fetch, the cityname extra,
     * and reverse geocoding in onLocationChanged. The fetches pass the preference value they just
     * stored here, so an earlier value is overwritten before use.
     */
    public static String cityName = "";
    /**
     * Bitmaps last loaded by the package-action branch. updateWidget draws whatever is here, so
     * null shows no image and an old bitmap stays until its replacement finishes loading.
     */
    static Bitmap imageBitmap, image1Bitmap, image2Bitmap, image3Bitmap;
    /**
     * Recreated at the top of every onReceive. The reload-click branch reuses it to read the city,
     * so that branch depends on this assignment having run first.
     */
    private AnnouncerPreferences preferences;



    /**
     * Reports only whether the GPS provider is switched on, not whether a fix exists. The context
     * field must already be set, as the reload branch does just before calling this.
     */
    private boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
         // getting GPS status
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the locality of the first address the geocoder finds. It returns null when the list
     * is null or empty, or when the lookup throws IOException, and onLocationChanged stores that
     * null unchanged.
     */
    private String reverseGeocode(double latitude, double longitude) {
        try {
            // At most one result is requested, so only the top match is ever considered.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                // getLocality can itself be null for an address without a town, so a non-empty
                // list can still yield null.
                return addresses.get(0).getLocality();
            } else {
                return null; // Unable to retrieve city name
            }
        } catch (IOException e) {
            // The stack trace is the only trace of a failed lookup; the caller sees just the null.
            e.printStackTrace();
            return null; // Error occurred during geocoding
        }
    }


    // below method of app widget provider class
    // is called to update our widget.
    @Override
    public void onUpdate(
            Context context,
            AppWidgetManager appWidgetManager,
            int[] appWidgetIds) {
        // Every id is drawn from the same static values, so all placed copies show identical
        // content. An empty array does nothing.
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    // method for updating our widget class
    void updateWidget(
            Context context,
            AppWidgetManager appWidgetManager,
            int appWidgetId) {


        // initialize our widget class
        RemoteViews views = new RemoteViews(
                context.getPackageName(),
                R.layout.fenratec_weather_widget);

        // Builds a fresh RemoteViews for one widget id from the static fields, wires its two click
        // targets and pushes it. Nothing is fetched here, so it shows whatever the last
        // package-action broadcast and icon loads left behind.
        Intent intent = new Intent(context, Fenratec_WeatherDetailActivity.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

        // Tapping the reload view sends WidgetReloadClick back to this provider, and onReceive
        // answers it by fetching fresh data.
        PendingIntent pending = createActionIntent(context, "WidgetReloadClick");
        views.setOnClickPendingIntent(R.id.weatherReloadWidget, pending);

        Intent openMain = new Intent(context, Fenratec_WeatherDetailActivity.class);
        // Request code 0 with an identical intent means every instance shares one PendingIntent.
        // Recent Android releases require an explicit mutability flag, and FLAG_IMMUTABLE stops
        // the holder from altering the intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, openMain, PendingIntent.FLAG_IMMUTABLE);
        // Taps on widget_LL open the detail activity, while the reload view keeps its own
        // broadcast target set just above.
        views.setOnClickPendingIntent(R.id.widget_LL, pendingIntent);

        // Null statics, as before the first package-action broadcast, leave these text fields
        // empty.
        views.setTextViewText(R.id.tv_FenratecWeather_Widget_location, location);
        views.setTextViewText(R.id.tv_FenratecWeather_Widget_Date, date);
        views.setTextViewText(R.id.tv_FenratecWeather_Widget_forecastTemp, temp);
        views.setTextViewText(R.id.tv_FenratecWeather_Widget_cloudtext, cloudText);
        // The current-weather icon shows only after its Glide load in onReceive has stored the
        // bitmap and redrawn.
        views.setImageViewBitmap(R.id.iv_FenratecWeather_Widget_image, imageBitmap);
        views.setTextViewText(R.id.tv_FenratecWeather_Widget_forecastFirstDay, firstDay);
        views.setTextViewText(R.id.tv_FenratecWeather_Widget_forecastTwoDay, twoDay);
        views.setTextViewText(R.id.tv_FenratecWeather_Widget_forecastThreeDay, threeDay);
        views.setTextViewText(R.id.tv_FenratecWeather_WidgettempOneDay, tempOneDay);
        views.setTextViewText(R.id.tv_FenratecWeather_WidgettempTwoDay,tempTwoDay);
        views.setTextViewText(R.id.tv_FenratecWeather_WidgettempThreeDay,tempThreeDay);
        views.setImageViewBitmap(R.id.iv_FenratecWeather_WidgetImage1,image1Bitmap);
        // Image2Bitmap goes to WidgetImage2 and image3Bitmap to WidgetImage3, the same order the
        // fetch callbacks use for the second and third day.
        views.setImageViewBitmap(R.id.iv_FenratecWeather_WidgetImage2,image2Bitmap);
        views.setImageViewBitmap(R.id.iv_FenratecWeather_WidgetImage3,image3Bitmap);




        // This replaces the whole widget content for the id, which is why every field is set on
        // each call rather than only the changed ones.
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }


    // Redraws every placed instance of this widget from the static values.
    private void redrawAll(Context context) {
        // getAppWidgetIds returns only the ids of this provider class, or an empty array when none
        // are placed, in which case onUpdate does nothing. Routing through onUpdate keeps a single
        // drawing path for both system updates and these redraws.
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        onUpdate(context, appWidgetManager, appWidgetManager.getAppWidgetIds(new ComponentName(context, FenratecWeatherWidget.class)));
    }

    // Create a broadcast PendingIntent that delivers the given action to this widget
    protected PendingIntent createActionIntent(Context context, String action) {
        // An explicit intent aimed at this receiver class, so only it gets the broadcast;
        // getClass() makes a subclass target itself.
        Intent actionIntent = new Intent(context, getClass());
        actionIntent.setAction(action);
        // Request code 0 is reused for every action, but intents that differ in action still yield
        // distinct PendingIntents, because the action is part of intent matching.
        return PendingIntent.getBroadcast(context, 0, actionIntent, PendingIntent.FLAG_IMMUTABLE);
    }

    // method which is called when our widget is first placed
    // on the home screen.
    @Override
    public void onEnabled(Context context) {

    }

    // method which is called when the last widget is
    // removed from the home screen. if user had placed
    // our widget multiple times then this method will
    // be called only when last widget is removed.
    @Override
    public void onDisabled(Context context) {

    }

    /**
     * Handles three cases: a pending reload flag in preferences, the reload button's action, and
     * the package-named action carrying ready data. The first two are exclusive, but the third is
     * tested separately afterwards. Everything after super.onReceive is asynchronous except the
     * flag reset and the static assignments.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // The base dispatch runs first, so a standard APPWIDGET_UPDATE reaches onUpdate and
        // repaints from the statics before any branch below starts a fetch.
        super.onReceive(context, intent);
        preferences = new AnnouncerPreferences();
        // The flag is read whatever the intent's action is, so any broadcast to this provider,
        // including the system's periodic update, starts the fetch while the flag is set.
        boolean bAddNewLocationFlag = preferences.isWidgetReloadRequested(context);
        if (bAddNewLocationFlag) {
            // Cleared before the request is sent, so the next broadcast does not fetch again even
            // if this fetch fails.
            preferences.setWidgetReloadRequested(context, false);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // This single RemoteViews is captured by the response callback and all four icon
            // targets. Each setter adds to it, and every updateAppWidget call pushes everything
            // gathered so far.
            RemoteViews views = new RemoteViews(
                    context.getPackageName(),
                    R.layout.fenratec_weather_widget);
            ComponentName componentName = new ComponentName(context, FenratecWeatherWidget.class);


            // Both fetch paths initialise this before building the Retrofit client, in this same
            // order.
            WeatherInitializer weatherInitializer = new WeatherInitializer();
            weatherInitializer.init(context);
            // A new client is built on each broadcast, and Gson turns the JSON body into a
            // ForecastResponse.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(App.stringFenratecJNIWeather())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            WeatherApi weatherApi = retrofit.create(WeatherApi.class);




            // The city is read from preferences when the request is made, not taken from any
            // earlier value of cityName.
            cityName = preferences.getWidgetCity(context);

            Call<ForecastResponse> call = weatherApi.getWidgetsData(AppUtils.WEATHER_API_KEY, cityName, 4);

            // enqueue returns at once. On Android, Retrofit delivers onResponse on the main
            // thread, so the view setters and Glide calls below run there one after another.
            call.enqueue(new Callback<ForecastResponse>() {
                @Override
                public void onResponse(Call<ForecastResponse> call, Response<ForecastResponse> response) {
                    // Non-2xx responses and a null body are both dropped, leaving the widget's
                    // earlier content in place.
                    if(response.isSuccessful()) {
                        ForecastResponse forecastResponse = response.body();
                        if (forecastResponse != null) {
                            // getCurrent, getCondition, getLocation and getForecast results are
                            // used without null checks, so a body lacking any of them throws and
                            // stops the update partway.
                            ForecastMeta forecastMeta = response.body().getCurrent();
                            String temp = String.valueOf(forecastMeta.getTempC());
                            // Access the ForecastInfo object
                            ForecastInfo forecastInfo = forecastMeta.getCondition();
                            // Access the cloudText and iconUrl from ForecastInfo
                            String cloudText = forecastInfo.getText();
                            // Every icon value gets https: prepended, so a scheme-relative value
                            // such as //host/icon.png becomes a full https address.
                            String iconUrl = forecastInfo.getIcon();

                            // The location name goes into the location field and the region into
                            // the field whose id says Date, so that view shows a region here.
                            views.setTextViewText(R.id.tv_FenratecWeather_Widget_location, forecastResponse.getLocation().getName());
                            views.setTextViewText(R.id.tv_FenratecWeather_Widget_Date, forecastResponse.getLocation().getRegion());
                            // temp and cloudText are locals that shadow the static fields. This
                            // path never writes the statics, so a later onUpdate repaints the
                            // older package-action values.
                            views.setTextViewText(R.id.tv_FenratecWeather_Widget_forecastTemp, temp);
                            views.setTextViewText(R.id.tv_FenratecWeather_Widget_cloudtext, cloudText);



                            // Each icon is drawn into these views when it arrives, and the widget
                            // is updated again then.
                            Glide.with(context)
                                    .load("https:" + iconUrl)
                                    .into(new CustomTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            // The cast assumes Glide delivered a BitmapDrawable;
                                            // any other Drawable subclass throws
                                            // ClassCastException here.
                                            Bitmap customBitmap = ((BitmapDrawable) resource).getBitmap();
                                            views.setImageViewBitmap(R.id.iv_FenratecWeather_Widget_image, customBitmap);
                                            // Pushes to all ids again so the icon appears as soon
                                            // as it decodes. If the load fails this never runs,
                                            // and the view keeps its earlier image.
                                            appWidgetManager.updateAppWidget(appWidgetManager.getAppWidgetIds(componentName), views);
                                        }

                                        // Left empty because the target owns no view; the bitmap
                                        // has already been handed to the RemoteViews.
                                        @Override
                                        public void onLoadCleared(Drawable placeholder) {
                                        }
                                    });

                            //  Forecast Days

                            ForecastDays forecastDays = response.body().getForecast();

                            //  first day
                            ForecastDay firstDay = forecastDays.getForecastDay().get(0);
                            // Entries 0, 1 and 2 of the forecast list are read, so it must hold at
                            // least three days or get throws IndexOutOfBoundsException.
                            String firstDate = firstDay.getDate();
                            DayTemperature firstDayTemperature = firstDay.getDay();
                            // Each forecast day shows its average temperature, while the top
                            // section shows the current temperature.
                            String firstTemperature = String.valueOf(firstDayTemperature.getAvgTempC());
                            String firstConditionUrl = firstDayTemperature.getCondition().getIcon();

                            // A yyyy-MM-dd date splits into [yyyy, MM, dd], giving the label
                            // dd/MM. A value with fewer than two dashes throws
                            // ArrayIndexOutOfBoundsException at parts[2].
                            String[] firstDateParts = firstDate.split("-");
                            String firstDayLabel = firstDateParts[2] + "/" + firstDateParts[1];
                            views.setTextViewText(R.id.tv_FenratecWeather_Widget_forecastFirstDay, firstDayLabel);
                            views.setTextViewText(R.id.tv_FenratecWeather_WidgettempOneDay, firstTemperature);

                            Glide.with(context)
                                    .load("https:" + firstConditionUrl)
                                    .into(new CustomTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            Bitmap customBitmap = ((BitmapDrawable) resource).getBitmap();
                                            views.setImageViewBitmap(R.id.iv_FenratecWeather_WidgetImage1, customBitmap);
                                            appWidgetManager.updateAppWidget(appWidgetManager.getAppWidgetIds(componentName), views);
                                        }

                                        @Override
                                        public void onLoadCleared(Drawable placeholder) {
                                        }
                                    });


                            // second day
                            ForecastDay secondDay = forecastDays.getForecastDay().get(1);
                            // Same dd/MM labelling as the first day, applied to list entry 1.
                            String[] secondDateParts = secondDay.getDate().split("-");
                            String secondDate = secondDateParts[2] + "/" + secondDateParts[1];
                            DayTemperature secondDayTemperature = secondDay.getDay();
                            String secondTemperature = String.valueOf(secondDayTemperature.getAvgTempC());
                            String secondConditionUrl = secondDayTemperature.getCondition().getIcon();

                            views.setTextViewText(R.id.tv_FenratecWeather_Widget_forecastTwoDay, secondDate);
                            views.setTextViewText(R.id.tv_FenratecWeather_WidgettempTwoDay, secondTemperature);

                            Glide.with(context)
                                    .load("https:" + secondConditionUrl)
                                    .into(new CustomTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            Bitmap customBitmap = ((BitmapDrawable) resource).getBitmap();
                                            views.setImageViewBitmap(R.id.iv_FenratecWeather_WidgetImage2, customBitmap);
                                            appWidgetManager.updateAppWidget(appWidgetManager.getAppWidgetIds(componentName), views);
                                        }

                                        @Override
                                        public void onLoadCleared(Drawable placeholder) {
                                        }
                                    });


                            // third day
                            ForecastDay thirdDay = forecastDays.getForecastDay().get(2);
                            // Entry 2 fills the third column; any later entry in the response is
                            // not read.
                            String[] thirdDateParts = thirdDay.getDate().split("-");
                            String thirdDate = thirdDateParts[2] + "/" + thirdDateParts[1];
                            DayTemperature thirdDayTemperature = thirdDay.getDay();
                            String thirdTemperature = String.valueOf(thirdDayTemperature.getAvgTempC());
                            String thirdConditionUrl = thirdDayTemperature.getCondition().getIcon();

                            views.setTextViewText(R.id.tv_FenratecWeather_Widget_forecastThreeDay, thirdDate);
                            views.setTextViewText(R.id.tv_FenratecWeather_WidgettempThreeDay, thirdTemperature);

                            Glide.with(context)
                                    .load("https:" + thirdConditionUrl)
                                    .into(new CustomTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            Bitmap customBitmap = ((BitmapDrawable) resource).getBitmap();
                                            views.setImageViewBitmap(R.id.iv_FenratecWeather_WidgetImage3, customBitmap);
                                            appWidgetManager.updateAppWidget(appWidgetManager.getAppWidgetIds(componentName), views);
                                        }

                                        @Override
                                        public void onLoadCleared(Drawable placeholder) {
                                        }
                                    });


                            // Updating every id of ComponentName pushes the same views to every placed
                            // instance of this widget, unlike updateWidget, which updates one id.
                            appWidgetManager.updateAppWidget(appWidgetManager.getAppWidgetIds(componentName), views);
                        }

                    }
                }

                // An empty handler leaves the widget unchanged and shows no error, and the reload
                // flag is already cleared by then.
                @Override
                public void onFailure(Call<ForecastResponse> call, Throwable t) {
                }
            });


        } else if ("WidgetReloadClick".equals(intent.getAction())) {
            // Stored because isGpsEnabled reads this field rather than taking a parameter.
            this.context = context;
            // The else below pairs with this network check, so the toast appears only without a
            // connection. With a connection but GPS off, the tap does nothing.
            if (AppUtils.isNetworkConnected(context)) {
            // GPS has to be on even though the request below uses the stored city name, not a
            // location fix.
            if(isGpsEnabled()){
                // Get the AppWidgetManager instance
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                RemoteViews views = new RemoteViews(
                        context.getPackageName(),
                        R.layout.fenratec_weather_widget);

                // Get the widget component name
                ComponentName componentName = new ComponentName(context, FenratecWeatherWidget.class);


                WeatherInitializer weatherInitializer = new WeatherInitializer();
                weatherInitializer.init(context);
                // Initialize Retrofit
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(App.stringFenratecJNIWeather())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

                WeatherApi weatherApi = retrofit.create(WeatherApi.class);

                // Make the API call

                cityName = preferences.getWidgetCity(context);
                // Same request as the flag branch. From here on the handling mirrors it, using the
                // views and componentName captured in this branch.
                Call<ForecastResponse> call = weatherApi.getWidgetsData(AppUtils.WEATHER_API_KEY, cityName, 4);
                call.enqueue(new Callback<ForecastResponse>() {
                    @Override
                    public void onResponse(Call<ForecastResponse> call, Response<ForecastResponse> response) {
                        // Failed HTTP statuses and empty bodies end here silently, as in the flag
                        // branch.
                        if (response.isSuccessful()) {
                            ForecastResponse forecastResponse = response.body();
                            if (forecastResponse != null) {
                                ForecastMeta forecastMeta = response.body().getCurrent();
                                // A local again, so the static temp read by updateWidget keeps its
                                // earlier value.
                                String temp = String.valueOf(forecastMeta.getTempC());
                                // Access the ForecastInfo object
                                ForecastInfo forecastInfo = forecastMeta.getCondition();
                                // Access the cloudText and iconUrl from ForecastInfo
                                String cloudText = forecastInfo.getText();
                                String iconUrl = forecastInfo.getIcon();

                                views.setTextViewText(R.id.tv_FenratecWeather_Widget_location, forecastResponse.getLocation().getName());
                                views.setTextViewText(R.id.tv_FenratecWeather_Widget_Date, forecastResponse.getLocation().getRegion());
                                views.setTextViewText(R.id.tv_FenratecWeather_Widget_forecastTemp, temp);
                                views.setTextViewText(R.id.tv_FenratecWeather_Widget_cloudtext, cloudText);

                                Glide.with(context)
                                        .load("https:" + iconUrl)
                                        .into(new CustomTarget<Drawable>() {
                                            @Override
                                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                                Bitmap customBitmap = ((BitmapDrawable) resource).getBitmap();
                                                views.setImageViewBitmap(R.id.iv_FenratecWeather_Widget_image, customBitmap);
                                                appWidgetManager.updateAppWidget(appWidgetManager.getAppWidgetIds(componentName), views);
                                            }

                                            @Override
                                            public void onLoadCleared(Drawable placeholder) {
                                            }
                                        });


                                // The lookups below have the same requirements as the flag branch:
                                // at least three days, dash-separated dates and scheme-relative
                                // icon values.
                                ForecastDays forecastDays = response.body().getForecast();

                                //  first day
                                ForecastDay firstDay = forecastDays.getForecastDay().get(0);
                                String firstDate = firstDay.getDate();
                                DayTemperature firstDayTemperature = firstDay.getDay();
                                String firstTemperature = String.valueOf(firstDayTemperature.getAvgTempC());
                                String firstConditionUrl = firstDayTemperature.getCondition().getIcon();

                                String[] firstDateParts = firstDate.split("-");
                                // For parts [yyyy, MM, dd] the label is dd/MM, day first.
                                String firstDayLabel = firstDateParts[2] + "/" + firstDateParts[1];
                                views.setTextViewText(R.id.tv_FenratecWeather_Widget_forecastFirstDay, firstDayLabel);
                                views.setTextViewText(R.id.tv_FenratecWeather_WidgettempOneDay, firstTemperature);

                                Glide.with(context)
                                        .load("https:" + firstConditionUrl)
                                        .into(new CustomTarget<Drawable>() {
                                            @Override
                                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                                Bitmap customBitmap = ((BitmapDrawable) resource).getBitmap();
                                                views.setImageViewBitmap(R.id.iv_FenratecWeather_WidgetImage1, customBitmap);
                                                appWidgetManager.updateAppWidget(appWidgetManager.getAppWidgetIds(componentName), views);
                                            }

                                            @Override
                                            public void onLoadCleared(Drawable placeholder) {
                                            }
                                        });


                                // second day
                                ForecastDay secondDay = forecastDays.getForecastDay().get(1);
                                String[] secondDateParts = secondDay.getDate().split("-");
                                String secondDate = secondDateParts[2] + "/" + secondDateParts[1];
                                DayTemperature secondDayTemperature = secondDay.getDay();
                                String secondTemperature = String.valueOf(secondDayTemperature.getAvgTempC());
                                String secondConditionUrl = secondDayTemperature.getCondition().getIcon();

                                views.setTextViewText(R.id.tv_FenratecWeather_Widget_forecastTwoDay, secondDate);
                                views.setTextViewText(R.id.tv_FenratecWeather_WidgettempTwoDay, secondTemperature);

                                Glide.with(context)
                                        .load("https:" + secondConditionUrl)
                                        .into(new CustomTarget<Drawable>() {
                                            @Override
                                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                                Bitmap customBitmap = ((BitmapDrawable) resource).getBitmap();
                                                views.setImageViewBitmap(R.id.iv_FenratecWeather_WidgetImage2, customBitmap);
                                                appWidgetManager.updateAppWidget(appWidgetManager.getAppWidgetIds(componentName), views);
                                            }

                                            @Override
                                            public void onLoadCleared(Drawable placeholder) {
                                            }
                                        });


                                // third day
                                ForecastDay thirdDay = forecastDays.getForecastDay().get(2);
                                String[] thirdDateParts = thirdDay.getDate().split("-");
                                String thirdDate = thirdDateParts[2] + "/" + thirdDateParts[1];
                                DayTemperature thirdDayTemperature = thirdDay.getDay();
                                String thirdTemperature = String.valueOf(thirdDayTemperature.getAvgTempC());
                                String thirdConditionUrl = thirdDayTemperature.getCondition().getIcon();

                                views.setTextViewText(R.id.tv_FenratecWeather_Widget_forecastThreeDay, thirdDate);
                                views.setTextViewText(R.id.tv_FenratecWeather_WidgettempThreeDay, thirdTemperature);

                                Glide.with(context)
                                        .load("https:" + thirdConditionUrl)
                                        .into(new CustomTarget<Drawable>() {
                                            @Override
                                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                                Bitmap customBitmap = ((BitmapDrawable) resource).getBitmap();
                                                views.setImageViewBitmap(R.id.iv_FenratecWeather_WidgetImage3, customBitmap);
                                                appWidgetManager.updateAppWidget(appWidgetManager.getAppWidgetIds(componentName), views);
                                            }

                                            @Override
                                            public void onLoadCleared(Drawable placeholder) {
                                            }
                                        });

                                // Sent right after the four icon loads are queued, so the text
                                // usually appears first and each icon updates every instance again
                                // as it finishes.
                                appWidgetManager.updateAppWidget(appWidgetManager.getAppWidgetIds(componentName), views);
                            }
                        }

                    }

                    // Only writes to standard output; the widget keeps its earlier content.
                    @Override
                    public void onFailure(Call<ForecastResponse> call, Throwable t) {
                        // Handle network or other errors
                        System.out.println(">>>>>>>>>>>>> fail");

                    }
                });

            }
            } else {
                // Reached only when AppUtils reports no network connection.
                ToastUtils.makeText(context, "Internet Connection Required!", Toast.LENGTH_LONG, ToastUtils.WARNING, false).show();

            }

        }
        // Tested after the branches above, so a single broadcast can both start the flag fetch and
        // deliver data here.
        if (intent != null && "fenratec.findlocation.onnumb.montage.llc".equals(intent.getAction())) {
            // These statics are stored and drawn at once; each icon redraws the widget again when
            // it arrives.
            location = intent.getStringExtra("location");

            // Extra keys are case-sensitive: Date, Temp and CloudTxt are capitalised while
            // tempOneDay and the image keys are not, so senders must match these spellings. An
            // absent key yields null.
            date = intent.getStringExtra("Date");
            temp = intent.getStringExtra("Temp");
            cloudText = intent.getStringExtra("CloudTxt");
            imageUrl = intent.getStringExtra("image");
            firstDay = intent.getStringExtra("FirstDay");
            twoDay = intent.getStringExtra("TwoDay");
            threeDay = intent.getStringExtra("ThreeDay");
            tempOneDay = intent.getStringExtra("tempOneDay");
            tempTwoDay = intent.getStringExtra("tempTwoDay");
            tempThreeDay = intent.getStringExtra("tempThreeDay");
            image1Url = intent.getStringExtra("image1");
            image2Url = intent.getStringExtra("image2");
            image3Url = intent.getStringExtra("image3");
            // Overwrites cityName with the sender's value, which is null when the extra is absent.
            cityName = intent.getStringExtra("cityname");
            // Redraws at once with the new text and the bitmaps from the previous broadcast, so
            // text and icons can briefly disagree.
            redrawAll(context);


            // A null image extra becomes the string https:null. If that load does not succeed,
            // onResourceReady never runs and the old bitmap stays in the static.
            Glide.with(context)
                    .load("https:" + imageUrl)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // The bitmap arrives asynchronously; an onUpdate that runs before the
                            // load finishes draws the previous bitmap, or none on first use.
                            imageBitmap = ((BitmapDrawable) resource).getBitmap();
                            // Each finished load triggers a full redraw of all instances, so the
                            // four icons bring up to four further redraws after the first.
                            redrawAll(context);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });


            Glide.with(context)
                    .load("https:" + image1Url)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // Kept in the static so later onUpdate calls, including system
                            // periodic updates, keep drawing it.
                            image1Bitmap = ((BitmapDrawable) resource).getBitmap();
                            redrawAll(context);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });


            Glide.with(context)
                    .load("https:" + image2Url)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // Second-day icon, stored and redrawn the same way as the others.
                            image2Bitmap = ((BitmapDrawable) resource).getBitmap();
                            redrawAll(context);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });


            Glide.with(context)
                    .load("https:" + image3Url)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // Third-day icon; the same redraw follows.
                            image3Bitmap = ((BitmapDrawable) resource).getBitmap();
                            redrawAll(context);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
        }
    }

    /**
     * Runs when LocationManager delivers a fix to this object as a registered listener. It only
     * updates cityName and neither redraws nor fetches.
     */
    @Override
    public void onLocationChanged(Location location) {
        // A null from reverseGeocode is stored as is, replacing any earlier name.
        cityName = reverseGeocode(location.getLatitude(), location.getLongitude());

    }
}
