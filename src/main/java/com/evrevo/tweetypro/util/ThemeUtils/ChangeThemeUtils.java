/*
 * Turns the theme name kept in PreferenUtil into styles and colors and applies them to parts of
 * the app's interface. Every public method except changeToTheme calls
 * PreferenUtil.getInstant(context).getThemeColor() each time it runs and switches on the result.
 * So one stored string decides the activity style, the colored text spans, the widget top bar, the
 * header text, the page indicator, the selection marks, the dialog buttons and the floating menu.
 * Each switch lists the same sixteen names, and any other name gets the same result as "default".
 * changeToTheme restarts an activity so that a style chosen during its creation can take effect.
 */
package com.evrevo.tweetypro.util.ThemeUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.RemoteViews;

import com.github.clans.fab.FloatingActionMenu;
import com.evrevo.tweetypro.AppApplication;
import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.feature.widgetsTweety.Adapter.viewholder.SectionViewHolder;
import com.evrevo.tweetypro.util.PreferenUtil.PreferenUtil;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.regex.Matcher;

/**
 * Holds only static members and caches no theme name, so a preference change is seen by the next
 * call of any method below.
 */
public class ChangeThemeUtils {


    /**
     * Integer theme codes, kept apart from the string names that every switch below compares
     * against.
     */
    public static final int THEME_DEFAULT = 0;
    public static final int THEME_WHITE = 1;
    public static final int THEME_BLUE = 2;

    /**
     * Last value handed to changeToTheme; being static, it outlives the activity finished there
     * and is shared by all callers.
     */
    private static int sTheme;

    /**
     * Restarts the given activity as a new instance of the same class so that its creation code
     * runs again. A style only changes how views look if it is set before they are inflated, so an
     * activity that is already shown cannot simply be restyled in place.
     */
    public static void changeToTheme(Activity activity, int theme)
    {
        // Stored before finish so the value stays reachable once this activity is gone; this
        // method itself never reads it back.
        sTheme = theme;
        // finish() only schedules the close, so the startActivity call below still runs from this
        // activity.
        activity.finish();

        // The intent names only the activity's own class and carries no extras, so the new
        // instance starts without the old one's intent data.
        activity.startActivity(new Intent(activity, activity.getClass()));
    }

    /**
     * Sets the activity's style from the stored theme name. Android applies a theme given to
     * setTheme only to views inflated afterwards, so this has to run before setContentView. A null
     * activity or a null context makes it return without reading the preference or touching the
     * style.
     */
    public static void onActivityCreateSetTheme(Activity activity,Context context)
    {
        if(activity == null)
            return;
        if(context == null)
            return;

        // The switch below needs a non-null name, because switching on a null String throws
        // NullPointerException.
        String mThemeName= PreferenUtil.getInstant(context).getThemeColor();
        switch (mThemeName){

            // For example, a stored "deepteal" selects Theme_Material_Deep_Teal, while "default"
            // and any unlisted name such as "green" both select AppTheme.
            case "default":
                activity.setTheme(R.style.AppTheme);
                break;

            case "darkblue":
                activity.setTheme(R.style.Theme_Material_Dark_Blue);
                break;


            case "deepblue":
                activity.setTheme(R.style.Theme_Material_Deep_Blue);
                break;

            case "deepteal":
                activity.setTheme(R.style.Theme_Material_Deep_Teal);
                break;

            case "lightgreen":
                activity.setTheme(R.style.Theme_Material_Light_Green);
                break;

            case "deeppurple":
                activity.setTheme(R.style.Theme_Material_Deep_Purple);
                break;

            case "purple":
                activity.setTheme(R.style.Theme_Material_Purple);
                break;

            case "blue":
                activity.setTheme(R.style.Theme_Material_Blue);
                break;

            case "lightpurple":
                activity.setTheme(R.style.Theme_Material_Light_Purple);
                break;

            case "pink":
                activity.setTheme(R.style.Theme_Material_Pink);
                break;

            case "orange":
                activity.setTheme(R.style.Theme_Material_Orange);
                break;

            case "deepred":
                activity.setTheme(R.style.Theme_Material_Deep_Red);
                break;

            case "red":
                activity.setTheme(R.style.Theme_Material_Red);
                break;

            case "gray":
                activity.setTheme(R.style.Theme_Material_Gray);
                break;

            case "amber":
                activity.setTheme(R.style.Theme_Material_Amber);
                break;

            case "brown":
                activity.setTheme(R.style.Theme_Material_Brown);
                break;

            // Leaves the activity on AppTheme for any name this switch does not list, matching the
            // "default" case.
            default:
                activity.setTheme(R.style.AppTheme);
                break;
        }


    }

    /**
     * Colors the text covered by the matcher's current match in the theme's color. The matcher
     * must hold a match, from a successful find() or matches(), because start() and end() throw
     * IllegalStateException otherwise. Unlike every other method here, these colors are hex
     * literals rather than color resources, so editing a color resource does not change them.
     */
    public static void ChangeHashTextColor(SpannableString string,Matcher matcher,Context context){
        String mThemeName= PreferenUtil.getInstant(context).getThemeColor();
        switch (mThemeName){

            case "default":
                // The span runs from start inclusive to end exclusive. In "read #news", a match of
                // "#news" gives start 5 and end 10, so characters 5 to 9 are colored. Each call
                // adds a new ForegroundColorSpan object, so coloring the same range twice stacks
                // two spans.
                string.setSpan(new ForegroundColorSpan(Color.parseColor("#00d0fd")), matcher.start(), matcher.end(), 0);
                break;

            case "darkblue":
                string.setSpan(new ForegroundColorSpan(Color.parseColor("#0078d7")), matcher.start(), matcher.end(), 0);
                break;


            case "deepblue":
                string.setSpan(new ForegroundColorSpan(Color.parseColor("#00669b")), matcher.start(), matcher.end(), 0);
                break;

            case "deepteal":
                string.setSpan(new ForegroundColorSpan(Color.parseColor("#006a6e")), matcher.start(), matcher.end(), 0);
                break;

            case "lightgreen":
                string.setSpan(new ForegroundColorSpan(Color.parseColor("#10893e")), matcher.start(), matcher.end(), 0);
                break;

            case "deeppurple":
                string.setSpan(new ForegroundColorSpan(Color.parseColor("#696088")), matcher.start(), matcher.end(), 0);
                break;

            case "purple":
                string.setSpan(new ForegroundColorSpan(Color.parseColor("#744da9")), matcher.start(), matcher.end(), 0);
                break;

            case "blue":
                string.setSpan(new ForegroundColorSpan(Color.parseColor("#2e3192")), matcher.start(), matcher.end(), 0);
                break;

            case "lightpurple":
                string.setSpan(new ForegroundColorSpan(Color.parseColor("#b21e8e")), matcher.start(), matcher.end(), 0);
                break;

            case "pink":
                string.setSpan(new ForegroundColorSpan(Color.parseColor("#ea005e")), matcher.start(), matcher.end(), 0);
                break;

            case "orange":
                string.setSpan(new ForegroundColorSpan(Color.parseColor("#da3b01")), matcher.start(), matcher.end(), 0);
                break;

            case "deepred":
                string.setSpan(new ForegroundColorSpan(Color.parseColor("#e31e36")), matcher.start(), matcher.end(), 0);
                break;

            case "red":
                string.setSpan(new ForegroundColorSpan(Color.parseColor("#b1342f")), matcher.start(), matcher.end(), 0);
                break;

            case "gray":
                string.setSpan(new ForegroundColorSpan(Color.parseColor("#607D8B")), matcher.start(), matcher.end(), 0);
                break;

            case "amber":
                // Color.parseColor turns the "#rrggbb" literal into an opaque ARGB int on every
                // call; a malformed literal would throw IllegalArgumentException here.
                string.setSpan(new ForegroundColorSpan(Color.parseColor("#ffc107")), matcher.start(), matcher.end(), 0);
                break;
            case "brown":
                string.setSpan(new ForegroundColorSpan(Color.parseColor("#795548")), matcher.start(), matcher.end(), 0);
                break;

            // An unlisted name gets the same literal as the "default" case.
            default:
                string.setSpan(new ForegroundColorSpan(Color.parseColor("#00d0fd")), matcher.start(), matcher.end(), 0);
                break;
        }
    }

    /**
     * Sets the background of the view with id top_widget inside a RemoteViews. setInt only records
     * a call to the named method, setBackgroundColor, which runs when the host applies the views.
     * The caller therefore still has to send this RemoteViews to its host for the color to show.
     * The context is used only to read the preference, while the colors come from
     * AppApplication.get().
     */
    public static void AppTopBarWidgetColorTheme(RemoteViews view,Context context){
        String mThemeName= PreferenUtil.getInstant(context).getThemeColor();
        switch (mThemeName){

            case "default":
                // Resources.getColor resolves the resource to an ARGB int here, so the RemoteViews
                // carries a plain color value rather than a resource id.
                view.setInt(R.id.top_widget, "setBackgroundColor", AppApplication.get().getResources().getColor(R.color.colorPrimary));
                break;

            case "darkblue":
                view.setInt(R.id.top_widget, "setBackgroundColor", AppApplication.get().getResources().getColor(R.color.dark_blue_primary));
                break;


            case "deepblue":
                view.setInt(R.id.top_widget, "setBackgroundColor", AppApplication.get().getResources().getColor(R.color.deep_blue_primary));
                break;

            case "deepteal":
                view.setInt(R.id.top_widget, "setBackgroundColor", AppApplication.get().getResources().getColor(R.color.deep_teal_primary));
                break;

            case "lightgreen":
                view.setInt(R.id.top_widget, "setBackgroundColor", AppApplication.get().getResources().getColor(R.color.light_green_primary));
                break;

            case "deeppurple":
                view.setInt(R.id.top_widget, "setBackgroundColor", AppApplication.get().getResources().getColor(R.color.deep_purple_primary));
                break;

            case "purple":
                view.setInt(R.id.top_widget, "setBackgroundColor", AppApplication.get().getResources().getColor(R.color.purple_primary));
                break;

            case "blue":
                view.setInt(R.id.top_widget, "setBackgroundColor", AppApplication.get().getResources().getColor(R.color.blue_primary));
                break;

            case "lightpurple":
                view.setInt(R.id.top_widget, "setBackgroundColor", AppApplication.get().getResources().getColor(R.color.light_purple_primary));
                break;

            case "pink":
                view.setInt(R.id.top_widget, "setBackgroundColor", AppApplication.get().getResources().getColor(R.color.pink_primary));
                break;

            case "orange":
                view.setInt(R.id.top_widget, "setBackgroundColor", AppApplication.get().getResources().getColor(R.color.orange_primary));
                break;

            case "deepred":
                view.setInt(R.id.top_widget, "setBackgroundColor", AppApplication.get().getResources().getColor(R.color.deep_red_primary));
                break;

            case "red":
                view.setInt(R.id.top_widget, "setBackgroundColor", AppApplication.get().getResources().getColor(R.color.red_primary));
                break;

            case "gray":
                view.setInt(R.id.top_widget, "setBackgroundColor", AppApplication.get().getResources().getColor(R.color.gray_primary));
                break;

            case "amber":
                view.setInt(R.id.top_widget, "setBackgroundColor", AppApplication.get().getResources().getColor(R.color.amber_primary));
                break;
            case "brown":
                view.setInt(R.id.top_widget, "setBackgroundColor", AppApplication.get().getResources().getColor(R.color.brown_primary));
                break;

            // An unlisted name gets colorPrimary, the same color as "default".
            default:
                view.setInt(R.id.top_widget, "setBackgroundColor", AppApplication.get().getResources().getColor(R.color.colorPrimary));
                break;
        }
    }

    /**
     * Tints holder.name with the theme's primary color. Every branch dereferences holder.name, so
     * the holder must already have that view bound.
     */
    public static void ChangeColorForHeaderText(SectionViewHolder holder,Context context){
        String mThemeName= PreferenUtil.getInstant(context).getThemeColor();
        switch (mThemeName){

            case "default":
                // The colors here come from the passed context's resources, unlike
                // AppTopBarWidgetColorTheme, which reads them through the application object.
                holder.name.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                break;

            case "darkblue":
                holder.name.setTextColor(context.getResources().getColor(R.color.dark_blue_primary));
                break;


            case "deepblue":
                holder.name.setTextColor(context.getResources().getColor(R.color.deep_blue_primary));
                break;

            case "deepteal":
                holder.name.setTextColor(context.getResources().getColor(R.color.deep_teal_primary));
                break;

            case "lightgreen":
                holder.name.setTextColor(context.getResources().getColor(R.color.light_green_primary));
                break;

            case "deeppurple":
                holder.name.setTextColor(context.getResources().getColor(R.color.deep_purple_primary));
                break;

            case "purple":
                holder.name.setTextColor(context.getResources().getColor(R.color.purple_primary));
                break;

            case "blue":
                holder.name.setTextColor(context.getResources().getColor(R.color.blue_primary));
                break;

            case "lightpurple":
                holder.name.setTextColor(context.getResources().getColor(R.color.light_purple_primary));
                break;

            case "pink":
                holder.name.setTextColor(context.getResources().getColor(R.color.pink_primary));
                break;

            case "orange":
                holder.name.setTextColor(context.getResources().getColor(R.color.orange_primary));
                break;

            case "deepred":
                holder.name.setTextColor(context.getResources().getColor(R.color.deep_red_primary));
                break;

            case "red":
                holder.name.setTextColor(context.getResources().getColor(R.color.red_primary));
                break;

            case "gray":
                holder.name.setTextColor(context.getResources().getColor( R.color.gray_primary));
                break;

            case "amber":
                holder.name.setTextColor(context.getResources().getColor( R.color.amber_primary));
                break;
            case "brown":
                holder.name.setTextColor(context.getResources().getColor( R.color.brown_primary));
                break;

            default:
                holder.name.setTextColor(context.getResources().getColor( R.color.colorPrimary));
                break;
        }


    }

    /**
     * Sets only the fill color of the CirclePageIndicator to the theme's primary color; its other
     * colors keep their current values.
     */
    public static void ChangeColorForPageIndicator(CirclePageIndicator circlePageIndicator,Context context){
        String mThemeName= PreferenUtil.getInstant(context).getThemeColor();
        switch (mThemeName){

            case "default":
                circlePageIndicator.setFillColor(context.getResources().getColor(R.color.colorPrimary));
                break;

            case "darkblue":
                circlePageIndicator.setFillColor(context.getResources().getColor(R.color.dark_blue_primary));
                break;


            case "deepblue":
                circlePageIndicator.setFillColor(context.getResources().getColor(R.color.deep_blue_primary));
                break;

            case "deepteal":
                circlePageIndicator.setFillColor(context.getResources().getColor(R.color.deep_teal_primary));
                break;

            case "lightgreen":
                circlePageIndicator.setFillColor(context.getResources().getColor(R.color.light_green_primary));
                break;

            case "deeppurple":
                circlePageIndicator.setFillColor(context.getResources().getColor(R.color.deep_purple_primary));
                break;

            case "purple":
                circlePageIndicator.setFillColor(context.getResources().getColor(R.color.purple_primary));
                break;

            case "blue":
                circlePageIndicator.setFillColor(context.getResources().getColor(R.color.blue_primary));
                break;

            case "lightpurple":
                circlePageIndicator.setFillColor(context.getResources().getColor(R.color.light_purple_primary));
                break;

            case "pink":
                circlePageIndicator.setFillColor(context.getResources().getColor(R.color.pink_primary));
                break;

            case "orange":
                circlePageIndicator.setFillColor(context.getResources().getColor(R.color.orange_primary));
                break;

            case "deepred":
                circlePageIndicator.setFillColor(context.getResources().getColor(R.color.deep_red_primary));
                break;

            case "red":
                circlePageIndicator.setFillColor(context.getResources().getColor(R.color.red_primary));
                break;

            case "gray":
                circlePageIndicator.setFillColor(context.getResources().getColor( R.color.gray_primary));
                break;

            case "amber":
                circlePageIndicator.setFillColor(context.getResources().getColor( R.color.amber_primary));
                break;
            case "brown":
                circlePageIndicator.setFillColor(context.getResources().getColor( R.color.brown_primary));
                break;

            // Unlisted names fall back to colorPrimary, like "default".
            default:
                circlePageIndicator.setFillColor(context.getResources().getColor(R.color.colorPrimary));
                break;
        }
    }
    /**
     * Makes one mark image visible, the one whose id matches the stored theme, and never hides
     * any. The others keep whatever visibility the layout or earlier calls gave them, so a caller
     * that wants exactly one mark shown must hide the rest before calling.
     */
    public static void SetMarkImageInvisible(View view,Context context){

        String mThemeName= PreferenUtil.getInstant(context).getThemeColor();
        switch (mThemeName){

            case "default":
                // findViewById searches view and its descendants. If the layout has no img_default
                // it returns null, and setVisibility then throws NullPointerException; the same
                // holds for each id below.
                view.findViewById(R.id.img_default).setVisibility(View.VISIBLE);
                break;

            case "darkblue":
                view.findViewById(R.id.img_dark_blue).setVisibility(View.VISIBLE);
                break;


            case "deepblue":
                view.findViewById(R.id.img_deep_blue).setVisibility(View.VISIBLE);
                break;

            case "deepteal":
                view.findViewById(R.id.img_deep_teal).setVisibility(View.VISIBLE);
                break;

            case "lightgreen":
                view.findViewById(R.id.img_light_green).setVisibility(View.VISIBLE);
                break;

            case "deeppurple":
                view.findViewById(R.id.img_deep_purple).setVisibility(View.VISIBLE);
                break;

            case "purple":
                view.findViewById(R.id.img_purple).setVisibility(View.VISIBLE);
                break;

            case "blue":
                view.findViewById(R.id.img_blue).setVisibility(View.VISIBLE);
                break;

            case "lightpurple":
                view.findViewById(R.id.img_light_purple).setVisibility(View.VISIBLE);
                break;

            case "pink":
                view.findViewById(R.id.img_pink).setVisibility(View.VISIBLE);
                break;

            case "orange":
                view.findViewById(R.id.img_orange).setVisibility(View.VISIBLE);
                break;

            case "deepred":
                view.findViewById(R.id.img_deep_red).setVisibility(View.VISIBLE);
                break;

            case "red":
                view.findViewById(R.id.img_red).setVisibility(View.VISIBLE);
                break;

            case "gray":
                view.findViewById(R.id.img_gray).setVisibility(View.VISIBLE);
                break;

            case "amber":
                view.findViewById(R.id.img_amber).setVisibility(View.VISIBLE);
                break;
            case "brown":
                view.findViewById(R.id.img_brown).setVisibility(View.VISIBLE);
                break;

            // An unlisted name marks img_default, the same image as "default".
            default:
                view.findViewById(R.id.img_default).setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Gives both buttons the same text color for the stored theme. Neither button may be null,
     * since each branch calls setTextColor on both.
     */
    public static void SetDailogButtonColor(Button button,Button button2,Context context){
        String mThemeName= PreferenUtil.getInstant(context).getThemeColor();
        switch (mThemeName){

            case "default":
                // For "default", both buttons take colorPrimary, the same resource the default
                // branch uses.
                button.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                button2.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                break;

            case "darkblue":
                button.setTextColor(context.getResources().getColor(R.color.dark_blue_primary));
                button2.setTextColor(context.getResources().getColor(R.color.dark_blue_primary));
                break;


            case "deepblue":
                button.setTextColor(context.getResources().getColor(R.color.deep_blue_primary));
                button2.setTextColor(context.getResources().getColor(R.color.deep_blue_primary));
                break;

            case "deepteal":
                button.setTextColor(context.getResources().getColor(R.color.deep_teal_primary));
                button2.setTextColor(context.getResources().getColor(R.color.deep_teal_primary));
                break;

            case "lightgreen":
                button.setTextColor(context.getResources().getColor(R.color.light_green_primary));
                button2.setTextColor(context.getResources().getColor(R.color.light_green_primary));
                break;

            case "deeppurple":
                button.setTextColor(context.getResources().getColor(R.color.deep_purple_primary));
                button2.setTextColor(context.getResources().getColor(R.color.deep_purple_primary));
                break;

            case "purple":
                button.setTextColor(context.getResources().getColor(R.color.purple_primary));
                button2.setTextColor(context.getResources().getColor(R.color.purple_primary));
                break;

            case "blue":
                button.setTextColor(context.getResources().getColor(R.color.blue_primary));
                button2.setTextColor(context.getResources().getColor(R.color.blue_primary));
                break;

            case "lightpurple":
                button.setTextColor(context.getResources().getColor(R.color.light_purple_primary));
                button2.setTextColor(context.getResources().getColor(R.color.light_purple_primary));
                break;

            case "pink":
                button.setTextColor(context.getResources().getColor(R.color.pink_primary));
                button2.setTextColor(context.getResources().getColor(R.color.pink_primary));
                break;

            case "orange":
                button.setTextColor(context.getResources().getColor(R.color.orange_primary));
                button2.setTextColor(context.getResources().getColor(R.color.orange_primary));
                break;

            case "deepred":
                button.setTextColor(context.getResources().getColor(R.color.deep_red_primary));
                button2.setTextColor(context.getResources().getColor(R.color.deep_red_primary));
                break;

            case "red":
                button.setTextColor(context.getResources().getColor(R.color.red_primary));
                button2.setTextColor(context.getResources().getColor(R.color.red_primary));
                break;

            case "gray":
                button.setTextColor(context.getResources().getColor( R.color.gray_primary));
                button2.setTextColor(context.getResources().getColor( R.color.gray_primary));
                break;

            case "amber":
                button.setTextColor(context.getResources().getColor( R.color.amber_primary));
                button2.setTextColor(context.getResources().getColor( R.color.amber_primary));
                break;
            case "brown":
                button.setTextColor(context.getResources().getColor( R.color.brown_primary));
                button2.setTextColor(context.getResources().getColor( R.color.brown_primary));
                break;

            default:
                button.setTextColor(context.getResources().getColor( R.color.colorPrimary));
                button2.setTextColor(context.getResources().getColor( R.color.colorPrimary));
                break;
        }
    }

    /**
     * Colors the menu button of a FloatingActionMenu in both its normal and its pressed state.
     */
    public static void SetColorFabButtonColor(FloatingActionMenu floatingActionMenu,Context context){
        String mThemeName= PreferenUtil.getInstant(context).getThemeColor();
        switch (mThemeName){

            case "default":
                // Normal and pressed both take colorPrimary here, so pressing the button shows no
                // color change in this theme.
                floatingActionMenu.setMenuButtonColorNormal(context.getResources().getColor(R.color.colorPrimary));
                floatingActionMenu.setMenuButtonColorPressed(context.getResources().getColor(R.color.colorPrimary));
                break;

            case "darkblue":
                floatingActionMenu.setMenuButtonColorNormal(context.getResources().getColor(R.color.dark_blue_primary));
                floatingActionMenu.setMenuButtonColorPressed(context.getResources().getColor(R.color.dark_blue_primary));
                break;


            case "deepblue":
                floatingActionMenu.setMenuButtonColorNormal(context.getResources().getColor(R.color.deep_blue_primary));
                floatingActionMenu.setMenuButtonColorPressed(context.getResources().getColor(R.color.deep_blue_primary));
                break;

            case "deepteal":
                floatingActionMenu.setMenuButtonColorNormal(context.getResources().getColor(R.color.deep_teal_primary));
                floatingActionMenu.setMenuButtonColorPressed(context.getResources().getColor(R.color.deep_teal_primary));
                break;

            case "lightgreen":
                floatingActionMenu.setMenuButtonColorNormal(context.getResources().getColor(R.color.light_green_primary));
                floatingActionMenu.setMenuButtonColorPressed(context.getResources().getColor(R.color.light_green_primary));
                break;

            case "deeppurple":
                floatingActionMenu.setMenuButtonColorNormal(context.getResources().getColor(R.color.deep_purple_primary));
                floatingActionMenu.setMenuButtonColorPressed(context.getResources().getColor(R.color.deep_purple_primary));
                break;

            case "purple":
                floatingActionMenu.setMenuButtonColorNormal(context.getResources().getColor(R.color.purple_primary));
                floatingActionMenu.setMenuButtonColorPressed(context.getResources().getColor(R.color.purple_primary));
                break;

            case "blue":
                floatingActionMenu.setMenuButtonColorNormal(context.getResources().getColor(R.color.blue_primary));
                floatingActionMenu.setMenuButtonColorPressed(context.getResources().getColor(R.color.blue_primary));
                break;

            case "lightpurple":
                floatingActionMenu.setMenuButtonColorNormal(context.getResources().getColor(R.color.light_purple_primary));
                floatingActionMenu.setMenuButtonColorPressed(context.getResources().getColor(R.color.light_purple_primary));
                break;

            case "pink":
                floatingActionMenu.setMenuButtonColorNormal(context.getResources().getColor(R.color.pink_primary));
                floatingActionMenu.setMenuButtonColorPressed(context.getResources().getColor(R.color.pink_primary));
                break;

            case "orange":
                floatingActionMenu.setMenuButtonColorNormal(context.getResources().getColor(R.color.orange_primary));
                floatingActionMenu.setMenuButtonColorPressed(context.getResources().getColor(R.color.orange_primary));
                break;

            case "deepred":
                floatingActionMenu.setMenuButtonColorNormal(context.getResources().getColor(R.color.deep_red_primary));
                floatingActionMenu.setMenuButtonColorPressed(context.getResources().getColor(R.color.deep_red_primary));
                break;

            case "red":
                floatingActionMenu.setMenuButtonColorNormal(context.getResources().getColor(R.color.red_primary));
                floatingActionMenu.setMenuButtonColorPressed(context.getResources().getColor(R.color.red_primary));
                break;

            case "gray":
                floatingActionMenu.setMenuButtonColorNormal(context.getResources().getColor( R.color.gray_primary));
                floatingActionMenu.setMenuButtonColorPressed(context.getResources().getColor( R.color.gray_primary));
                break;

            // "amber" and "brown" are the only themes with a distinct pressed color. For example,
            // "amber" shows amber_primary when idle and amber_primary_dark while pressed, while
            // every other theme uses one resource for both states.
            case "amber":
                floatingActionMenu.setMenuButtonColorNormal(context.getResources().getColor( R.color.amber_primary));
                floatingActionMenu.setMenuButtonColorPressed(context.getResources().getColor( R.color.amber_primary_dark));
                break;
            case "brown":
                floatingActionMenu.setMenuButtonColorNormal(context.getResources().getColor( R.color.brown_primary));
                floatingActionMenu.setMenuButtonColorPressed(context.getResources().getColor( R.color.brown_primary_dark));
                break;

            // An unlisted name uses colorPrimary for both states, the same as "default".
            default:
                floatingActionMenu.setMenuButtonColorNormal(context.getResources().getColor( R.color.colorPrimary));
                floatingActionMenu.setMenuButtonColorPressed(context.getResources().getColor( R.color.colorPrimary));
                break;
        }
    }

}
