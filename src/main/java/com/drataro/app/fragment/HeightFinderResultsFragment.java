/*
 * Computes a recommended mounting height for a wall-mount product from values saved in earlier
 * steps, and shows it in centimetres and metres. Saved indices select the VESA size, screen size
 * and distance, while the product's data supplies the centre-to-bottom distance.
 * getScreenHeightRatio turns the screen diagonal into a height factor. One product id reports the
 * screen top instead of the bottom, and the screen density decides whether the explanatory text
 * shares a TextView with the result. getFtInchFractionString formats inches as feet, inches and
 * sixteenths by way of convertToFtInch.
 */
package com.drataro.app.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drataro.app.R;
import com.drataro.app.data.ProductData_;
import com.drataro.app.model.WallMountProduct;

import java.text.DecimalFormat;

public class HeightFinderResultsFragment extends BaseFragment {


    public static final String TAG = "HeightFinderResultsFragment";

    public HeightFinderResultsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_height_finder_results, container, false);
        // getSavedValue returns ints that serve here as an id and below as array indices, so each
        // index must fall within the bounds of the product's arrays.
        int productId = getSavedValue("product");
        WallMountProduct prod = ProductData_.getInstance_(getActivity()).getWallMountProduct(productId);


        Typeface textTypeFace = Typeface.createFromAsset(v.getContext().getAssets(), "fonts/PTS55F.ttf");
        Typeface numbersTypeFace = Typeface.createFromAsset(v.getContext().getAssets(), "fonts/PTC75F.ttf");
        // wholeNumberForm prints whole numbers and twoDecimalsForm up to two decimals, e.g. 84.28
        // gives "84" and 0.8428 gives "0.84".
        DecimalFormat wholeNumberForm = new DecimalFormat();
        wholeNumberForm.setMaximumFractionDigits(0);
        DecimalFormat twoDecimalsForm = new DecimalFormat();
        twoDecimalsForm.setMaximumFractionDigits(2);
        String top="";
        String content="";
        String bottom="";
        TextView textView = (TextView)v.findViewById(R.id.results);
        int[][] vesaSizes=prod.getVesaSizes();
        int vesaIndex=getSavedValue("vesa_size");
        // Column 1 of the chosen VESA row is the height term; the formulas below divide it by 10.
        float vesa_height=vesaSizes[vesaIndex][1];
        int vesa_distance=getSavedValue("vesa_distance");
        Double[] screenSizes=prod.getScreenSizes();
        double screenSizeInch=screenSizes[getSavedValue("screen_size")];

        int VESA_TOP=121;
        double screenSizeRatio=screenSizeInch*2.548f;
        // Math.round applies to screenSizeRatio alone and is cast to int before the
        // multiplications. Example: a 32 inch screen gives 32 * 2.548 = 81.536, rounded to 82;
        // multiplied by the ratio 0.55 and by 0.666667 that is about 30.07, so screenHeight is 121
        // - 30.07 = 90.93.
        float screenHeight=VESA_TOP-(int)Math.round(screenSizeRatio)*getScreenHeightRatio((int)screenSizeInch)*0.666667f;
        // Continuing the example with vesa_height 200 and vesa_distance 10, the centre is 90.93 +
        // 10 + 20/2 = 110.93.
        float screenCenter=screenHeight+(float)vesa_distance+(vesa_height/10f)/2f;
        // A centre-to-bottom value of 300 would give 110.93 - 30 = 80.93, shown as "81cm/0.81m".
        float screenBottom=screenCenter-prod.getDistanceCenterToBottom()/10f;

        // This product id shows the top edge, vesa_height/10 + screenHeight + vesa_distance,
        // instead of screenBottom. With the example values that is 20 + 90.93 + 10 = 120.93, shown
        // as 121cm and 1.21m.
        if (prod.getId().equals("sv6810")) {
            float screenTop = (vesa_height / 10f) + screenHeight + (float) vesa_distance;
            content = getResources().getString(R.string.height_finder_results_content_1) + " " + wholeNumberForm.format(screenTop) + "cm/" + twoDecimalsForm.format(screenTop / 100f) + "m " + getResources().getString(R.string.height_finder_results_content_2);
            bottom = getResources().getString(R.string.height_finder_results_bottom_1) + " " + wholeNumberForm.format(screenHeight) + "cm " + getResources().getString(R.string.height_finder_results_bottom_2);

            top = "\n" + wholeNumberForm.format(screenTop) + "cm\n\n" + twoDecimalsForm.format(screenTop / 100.0f) + "m ";
        }else{
            content = getResources().getString(R.string.height_finder_results_content_1)+" "+ wholeNumberForm.format(screenBottom) + "cm/"+twoDecimalsForm.format(screenBottom / 100.0f) + "m "+getResources().getString(R.string.height_finder_results_content_2);
            bottom = getResources().getString(R.string.height_finder_results_bottom_1)+" "+wholeNumberForm.format(screenHeight) + "cm "+getResources().getString(R.string.height_finder_results_bottom_2);

            top =  "\n"+ wholeNumberForm.format(screenBottom) + "cm\n\n" + twoDecimalsForm.format(screenBottom / 100.0f) + "m ";
        }

        // On screens denser than 1.0 the bottom text goes into its own TextView. At 1.0 or below
        // it is appended to the content sentence, and results_description is left untouched.
        if( getResources().getDisplayMetrics().density>1.0){
            TextView results_content_pixel = (TextView) v.findViewById(R.id.results_description);
            results_content_pixel.setText(bottom);
            results_content_pixel.setTypeface(textTypeFace);
        }

        TextView results_content = (TextView) v.findViewById(R.id.height_finder_results_content);
        if( getResources().getDisplayMetrics().density<=1.0){
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(content);
            builder.append(" ");
            builder.append(bottom);
            results_content.setText(builder);
        }else{
            results_content.setText(content);
        }
        textView.setText(top);

        results_content.setTypeface(textTypeFace);
        textView.setTypeface(numbersTypeFace);

        return v;
    }

    /**
     * Splits a value in inches into whole feet and the remaining inches; for example, 70.3 gives
     * {5, about 10.3}.
     */
    private float[] convertToFtInch(float initValue){
        int feet = (int)(initValue/12);
        float inches = initValue % 12.0f;
        return new float[]{feet,inches};
    }

    /**
     * Rounds the fractional inch to the nearest sixteenth and reduces it through the switch below.
     * Example: 70.3 gives 5 feet, 10 inches and a remainder of 0.3; 0.3 * 16 = 4.8 rounds to 5, so
     * the result renders as 5' 10 with a small superscript 5/16 and a closing inch mark.
     */
    private CharSequence getFtInchFractionString(float initValue){
        int[] denoms = {16,8,4,2,1};
        int feet = (int)convertToFtInch(initValue)[0];
        int inches = (int)Math.floor(convertToFtInch(initValue)[1]);
        float remainder = convertToFtInch(initValue)[1]%1;
        int numerator = Math.round(remainder*16);
        int selectedDenom = 0;
        switch(numerator) {
            // A numerator equal to its denominator, here 1/1, marks a value with no fraction,
            // which the output step tests for.
            case 0: selectedDenom = denoms[4]; numerator = 1; break;// whole inch
            // A remainder of at least 0.96875 rounds to 16, so the inch count goes up by one. For
            // example, 71.97 becomes 5 feet 12 inches, which the check after the switch rolls over
            // to 6 feet 0.
            case 16:
                numerator = 1;
                selectedDenom = denoms[4];
                inches = inches + 1;
                break;// edge-case
            case 8: selectedDenom = denoms[3]; numerator = 1; break;// 1/2
            case 4: selectedDenom = denoms[2]; numerator = 1; break;// 1/4
            case 2: selectedDenom = denoms[1]; numerator = 1; break;// 1/8
            case 1: selectedDenom = denoms[0]; numerator = 1; break;// 1/16
            case 12: selectedDenom = denoms[2]; numerator = 3; break;// 3/4
            case 14: selectedDenom = denoms[1]; numerator = 7; break;// 7/8
            case 6: selectedDenom = denoms[1]; numerator = 3; break;// 3/8
            case 10: selectedDenom = denoms[1]; numerator = 5; break;// 5/8
            case 3: selectedDenom = denoms[0]; numerator = 3; break;// 3/16
            case 5: selectedDenom = denoms[0]; numerator = 5; break;// 5/16
            case 7: selectedDenom = denoms[0]; numerator = 7; break;// 7/16
            case 9: selectedDenom = denoms[0]; numerator = 9; break;// 9/16
            case 11: selectedDenom = denoms[0]; numerator = 11; break;// 11/16
            case 13: selectedDenom = denoms[0]; numerator = 13; break;// 13/16
            case 15: selectedDenom = denoms[0]; numerator = 15; break;// 15/16
            // Reached only when the rounded numerator is negative, which needs a negative input.
            // The pair 0/0 then counts as equal, so no fraction is printed.
            default: selectedDenom = 0; numerator = 0; break;
        }

        if (inches == 12) {
            feet = feet + 1;
            inches = 0;
        }

        StringBuilder sb;
        String numeratorString = "";
        String denominatorString = "";
        String inRemainder = "";

        // Convert Integer to String
        numeratorString += numerator;
        denominatorString += selectedDenom;

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        String fractionString = "<small><sup>" + numeratorString + "/" + denominatorString + "</sup></small>";

        // When a fraction is shown, zero whole inches are omitted, so 60.5 renders as 5' with a
        // superscript 1/2. A whole value keeps the 0, as in 5' 0 for 60.0.
        if (inches == 0 && numerator != selectedDenom) inRemainder = "";
        else inRemainder =   ""+inches;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        sb = new StringBuilder();
        sb.append(feet).append("\'").append(" ").append(inRemainder).append(numerator == selectedDenom ? "" : fractionString).append("\"");
        // Html.fromHtml turns the small and sup tags into spans, so the fraction is drawn raised
        // and reduced in size.
        builder.append(Html.fromHtml(sb.toString()));
        return builder;
    }


    /**
     * Sizes are matched as truncated whole inches. Any unlisted size up to 52 keeps 0.6, and any
     * size above 52 gets 0.51; for example, 24 gives 0.6 and 55 gives 0.51.
     */
    private float getScreenHeightRatio(int sel) {
        float screenHeightRatio=0.6f;
        switch (sel) {
            case 19:
                screenHeightRatio = 0.58f;
                break;
            case 22:
                screenHeightRatio = 0.58f;
                break;
            case 23:
                screenHeightRatio = 0.57f;
                break;
            case 26:
                screenHeightRatio = 0.55f;
                break;
            case 27:
                screenHeightRatio = 0.55f;
                break;
            case 28:
                screenHeightRatio = 0.55f;
                break;
            case 32: case 37:
                screenHeightRatio = 0.55f;
                break;
            case 40:
                screenHeightRatio = 0.54f;
                break;
            case 42: case 43:
                screenHeightRatio = 0.54f;
                break;
            case 46: case 47:
                screenHeightRatio = 0.54f;
                break;
            case 50:
                screenHeightRatio = 0.53f;
                break;
            case 51:
                screenHeightRatio = 0.52f;
                break;
            case 52:
                screenHeightRatio = 0.52f;
                break;
            default:
                if (sel>52) screenHeightRatio = 0.51f;
                break;
        }

        return screenHeightRatio;
    }


}
