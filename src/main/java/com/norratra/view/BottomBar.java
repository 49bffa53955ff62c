/*
 * Bottom navigation bar with five tabs. Each tab has a RadioButton in a RadioGroup that holds the
 * checked state, plus a clickable LinearLayout and an ImageView whose selected flag shows the
 * highlight. A tap on a tab layout passes ClickThrottle and then checkTab checks the matching
 * radio button. The group's change listener then highlights that icon and reports the index to the
 * registered listener. Tab indices are 0 home, 1 stock, 2 info, 3 option and 4 my.
 */
package com.norratra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.norratra.app.R;
import com.norratra.format.ClickThrottle;

public class BottomBar extends LinearLayout implements View.OnClickListener {
    Context context;
    private LinearLayout homeTab,stockTab,optionTab,infoTab,myTab;
    private ImageView homeIcon,stockIcon,optionIcon,infoIcon,myIcon;
    View tabLayout;
    RadioGroup tabGroup;
    /**
     * May be null. notifyItemClick then does nothing, so selections made before a listener is set
     * are not reported.
     */
    OnItemClickListener itemClickListener;

    public BottomBar(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Inflated with a null root so the MATCH_PARENT/WRAP_CONTENT params passed to addView apply.
     * The group is looked up only after addView, because findViewById searches this view's
     * children.
     */
    private void initViews() {
        tabLayout = LayoutInflater.from(context).inflate(R.layout.tab_item_layout,null);
        LayoutParams vp = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

        addView(tabLayout,vp);
        tabGroup = (RadioGroup)findViewById(R.id.tab_rg_selector);
        ((RadioButton)tabGroup.getChildAt(0)).setChecked(true);
        // Registered after the first radio button is checked, so that initial check does not run
        // the listener. The home icon is therefore highlighted by hand below.
        setupRadioListener();
        homeTab = (LinearLayout)tabLayout.findViewById(R.id.ll_home);
        stockTab = (LinearLayout)tabLayout.findViewById(R.id.ll_stock);
        infoTab = (LinearLayout)tabLayout.findViewById(R.id.ll_info);
        optionTab = (LinearLayout)tabLayout.findViewById(R.id.ll_option);
        myTab = (LinearLayout)tabLayout.findViewById(R.id.ll_my);

        homeTab.setOnClickListener(this);
        stockTab.setOnClickListener(this);
        infoTab.setOnClickListener(this);
        optionTab.setOnClickListener(this);
        myTab.setOnClickListener(this);

        homeIcon = (ImageView)tabLayout.findViewById(R.id.img_home);
        stockIcon = (ImageView)tabLayout.findViewById(R.id.img_stock);
        infoIcon = (ImageView)tabLayout.findViewById(R.id.img_info);
        optionIcon = (ImageView)tabLayout.findViewById(R.id.img_option);
        myIcon = (ImageView)tabLayout.findViewById(R.id.img_my);

        // Matches the radio button checked at construction.
        homeIcon.setSelected(true);

    }

    private void setupRadioListener(){
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Finds the index of the checked child instead of using checkedId. This requires
                // every child of the group to be a RadioButton, in the same order as the tab
                // indices.
                for(int i=0;i<group.getChildCount();i++){
                    RadioButton rb = (RadioButton)group.getChildAt(i);
                    if(rb.isChecked()){
                        if(i==0){
                            homeIcon.setSelected(true);
                            stockIcon.setSelected(false);
                            optionIcon.setSelected(false);
                            infoIcon.setSelected(false);
                            myIcon.setSelected(false);
                        }else if(i==1){
                            stockIcon.setSelected(true);
                            homeIcon.setSelected(false);
                            optionIcon.setSelected(false);
                            infoIcon.setSelected(false);
                            myIcon.setSelected(false);
                        }else if(i==2){
                            infoIcon.setSelected(true);
                            stockIcon.setSelected(false);
                            homeIcon.setSelected(false);
                            optionIcon.setSelected(false);
                            myIcon.setSelected(false);
                        }else if(i==3){
                            optionIcon.setSelected(true);
                            infoIcon.setSelected(false);
                            stockIcon.setSelected(false);
                            homeIcon.setSelected(false);
                            myIcon.setSelected(false);
                        }else if(i==4){
                            myIcon.setSelected(true);
                            infoIcon.setSelected(false);
                            optionIcon.setSelected(false);
                            stockIcon.setSelected(false);
                            homeIcon.setSelected(false);
                        }

                        // Reports the index of the newly checked child, for example 2 when the
                        // info button becomes checked.
                        notifyItemClick(i);
                    }
                }
            }
        });
    }

    /**
     * Checking a button that is already checked fires no change event, so in that case the
     * listener is told directly. Otherwise setChecked triggers the group listener, which
     * highlights the icon and notifies. For example, tapping Home while Home is checked calls
     * notifyItemClick(0) here.
     */
    private void checkTab(int position){
        RadioButton rb = (RadioButton)tabGroup.getChildAt(position);
        if(rb.isChecked()){
            notifyItemClick(position);
        }else{
            rb.setChecked(true);
        }
    }

    private void notifyItemClick(int position){
        if(itemClickListener!=null){
            itemClickListener.onItemSelected(position);
        }
    }

    /**
     * Bypasses the throttle and goes through the change listener. Selecting the tab that is
     * already checked reports nothing. An index outside 0..4 makes getChildAt return null, so the
     * next line throws.
     */
    public void selectTab(int position){
        RadioButton rb = (RadioButton)tabGroup.getChildAt(position);
        rb.setChecked(true);
    }
    @Override
    public void onClick(View v) {
        // When ClickThrottle refuses, the tap is dropped entirely. Setting the icons here also
        // covers re-tapping an already checked tab, where the change listener does not run.
        switch (v.getId()){
            case R.id.ll_home:
                if(ClickThrottle.isClickAllowed()){
                    checkTab(0);
                    homeIcon.setSelected(true);
                    stockIcon.setSelected(false);
                    optionIcon.setSelected(false);
                    infoIcon.setSelected(false);
                    myIcon.setSelected(false);
                }
                break;
            case R.id.ll_stock:
                if(ClickThrottle.isClickAllowed()){
                    checkTab(1);
                    stockIcon.setSelected(true);
                    homeIcon.setSelected(false);
                    optionIcon.setSelected(false);
                    infoIcon.setSelected(false);
                    myIcon.setSelected(false);
                }

                break;
            case R.id.ll_info:
                if(ClickThrottle.isClickAllowed()){
                    checkTab(2);
                    infoIcon.setSelected(true);
                    optionIcon.setSelected(false);
                    stockIcon.setSelected(false);
                    homeIcon.setSelected(false);
                    myIcon.setSelected(false);
                }

                break;
            case R.id.ll_option:
                if(ClickThrottle.isClickAllowed()){
                    checkTab(3);
                    optionIcon.setSelected(true);
                    stockIcon.setSelected(false);
                    homeIcon.setSelected(false);
                    infoIcon.setSelected(false);
                    myIcon.setSelected(false);
                }

                break;
            case R.id.ll_my:
                if(ClickThrottle.isClickAllowed()){
                    checkTab(4);
                    myIcon.setSelected(true);
                    infoIcon.setSelected(false);
                    optionIcon.setSelected(false);
                    stockIcon.setSelected(false);
                    homeIcon.setSelected(false);
                }

                break;
        }
    }

    /**
     * Replaces any earlier listener. Passing null stops notifications.
     */
    public void setOnBottomBarItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    /**
     * position is the tab index from 0 to 4.
     */
    public interface OnItemClickListener{
        void onItemSelected(int position);
    }
}
