/*
 * Builds a three-by-three grid of nine small, invisible, bold, centred TextViews labelled 1 to 9,
 * sizing each cell from the screen width. The grid is returned by row so callers can fill in and
 * show cells, and every constructor builds it through init.
 */
package com.vr9.cv62.tvl.View;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class SmallCell extends RelativeLayout {

      /**
       * Three rows of three cells; row i, column j holds the view labelled i*3+j+1.
       */
      private List<List<TextView>> mTextArrays;

    public SmallCell(Context context) {
        super(context);
        init(context);

    }

    public SmallCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SmallCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
       init(context);
    }


    private void init(Context context){
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
      // Holds the pixels left over when a ninth of the screen width minus 60dp is split into
      // three. With width 1080 and 60dp as 180 px, 900/9 = 100 and 100%3 = 1.
      int topmargin=(windowManager.getDefaultDisplay().getWidth()-DensityUtils.dp2px(getContext(), 60))/9%3;
        // The division applies to the 60dp term only, so with the same numbers this is
        // (int)(1.1*1060)%3-1 = 1166%3-1 = 1.
        int bottommargin=(int) (1.1*(windowManager.getDefaultDisplay().getWidth()-DensityUtils.dp2px(getContext(), 60)/9))%3-1;
int width=(windowManager.getDefaultDisplay().getWidth()-DensityUtils.dp2px(getContext(), 60))/9/3;
        // Height is 1.1 times the width, truncated, less 1dp: with a width of 33, (int)36.3 - 3 =
        // 33 if 1dp is 3 px.
        int height=Double.valueOf(1.1*width).intValue()-DensityUtils.dp2px(getContext(), 1);

double v=Double.valueOf(1.1*width)-DensityUtils.dp2px(getContext(), 1)-height;
        Log.e("1922","double="+(Double.valueOf(1.1*width)-DensityUtils.dp2px(getContext(), 1)));
        Log.e("1922","heightOffset="+v);
        Log.e("1922","height"+height);

        mTextArrays=new ArrayList<>();

        for (int i=0;i<3;i++){

            List<TextView> textViews=new ArrayList<>();
            for (int j=0;j<3;j++){
                TextView mTextView=new TextView(context);
                mTextView.setWidth(width);
                mTextView.setHeight(height);
                mTextView.setTextSize(8);
                mTextView.setVisibility(INVISIBLE);
                mTextView.setBackgroundColor(getResources().getColor(R.color.lucency));
                // Generated ids let later cells refer to this one in BELOW and RIGHT_OF rules.
                mTextView.setId(View.generateViewId());

                mTextView.setGravity(Gravity.CENTER);
               mTextView.getPaint().setFakeBoldText(true);
                mTextView.setText("" + (i * 3 + j+1));
                addView(mTextView);
               textViews.add(mTextView);


                // addView has already given the child RelativeLayout params, so the rules are set
                // on them in place.
                RelativeLayout.LayoutParams params= (LayoutParams) mTextView.getLayoutParams();

                // First-column cells stack under the cell above; the other cells sit right of
                // their left neighbour and share its top.
                if (j==0){
                    if (i==0){
                        params.addRule(RelativeLayout.ALIGN_PARENT_START);
                        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                    }else if (i==1){

                      params.addRule(RelativeLayout.BELOW, mTextArrays.get(0).get(0).getId());
                params.topMargin=DensityUtils.dp2px(context,0);
                    }else {
                        params.addRule(RelativeLayout.BELOW, mTextArrays.get(1).get(0).getId());
                        params.topMargin=DensityUtils.dp2px(context,0);
                        // Only the bottom-left cell has a bottom margin, bottommargin plus one (2
                        // px in the example).
                        params.bottomMargin=bottommargin+1;
                    }

                }else if (j==1){

                    params.addRule(RelativeLayout.RIGHT_OF,textViews.get(j-1).getId());
                    params.addRule(RelativeLayout.ALIGN_TOP,textViews.get(j-1).getId());
                    params.leftMargin=DensityUtils.dp2px(context,0);
                }else {

                    params.addRule(RelativeLayout.RIGHT_OF,textViews.get(j-1).getId());
                    params.addRule(RelativeLayout.ALIGN_TOP,textViews.get(j-1).getId());
                    params.leftMargin=DensityUtils.dp2px(context,0);
                    // The leftover pixels from topmargin become the right margin of each row's
                    // last cell.
                    params.rightMargin=topmargin;
                }

            }

            mTextArrays.add(textViews);
        }

        setBackgroundColor(getResources().getColor(R.color.lucency));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

       // The parent's specs are ignored; the pixel value of 126dp is passed as both the width and
       // the height spec.
       int  width=DensityUtils.dp2px(getContext(),126);
        super.onMeasure(width,width);
    }

    public List<List<TextView>> getTextArrays() {
        return mTextArrays;
    }
}
