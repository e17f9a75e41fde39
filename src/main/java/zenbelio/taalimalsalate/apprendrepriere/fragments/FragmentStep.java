/*
 * One page of a step-by-step pager. newInstance packs a step's title, HTML content, image and
 * audio resource ids, its 1-based position and the step count into arguments; onCreateView unpacks
 * them, fills the views and wires play/pause, stop, next and previous. Each page owns one
 * MediaPlayer, created on the first play tap. The player is paused and rewound when the page is
 * hidden, paused or left by next/previous, and released by stop or when the view is destroyed.
 * Next and previous turn the 1-based position into a 0-based pager index for StepsActivity.
 */
package zenbelio.taalimalsalate.apprendrepriere.fragments;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import zenbelio.taalimalsalate.apprendrepriere.R;
import zenbelio.taalimalsalate.apprendrepriere.activities.StepsActivity;
import zenbelio.taalimalsalate.apprendrepriere.models.Step;

public class FragmentStep extends Fragment {

    /**
     * Argument keys shared by newInstance and onCreateView; each value written in one is read back
     * by the same key in the other.
     */
    public static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";
    public static final String CONTENT = "CONTENT";
    public static final String POSITION = "POSITION";
    public static final String STEPSNMBER = "STEPSNMBER";
    public static final String STEPAUDIO = "STEPAUDIO";
    public static final String IMAGE = "IMAGE";
    View v;
    /**
     * Null until the first play tap, and again after stop or view destruction; the play listener
     * treats null as a cue to create a new player.
     */
    MediaPlayer myMedia;
    ImageView steps_play;
    int isplay=0;

    /**
     * Bundle(1) only sets the starting capacity; the bundle grows to hold all six entries. pos
     * runs from 1 to stepsNumber, as the first and last checks in onCreateView expect.
     */
    public static final FragmentStep newInstance(Step step, int pos, int stepsNumber){
        FragmentStep f = new FragmentStep();
        Bundle bdl = new Bundle(1);
        bdl.putString(EXTRA_MESSAGE, step.getStpName());
        bdl.putString(CONTENT, step.getContentStp());
        bdl.putInt(POSITION,pos);
        bdl.putInt(STEPSNMBER,stepsNumber);
        bdl.putInt(IMAGE,step.getImage());
        bdl.putInt(STEPAUDIO,step.getAudio());
        f.setArguments(bdl);
        return f;

    }
   /**
    * Returns the key name, not a step's title.
    */
   public static String getExtraMessage() {
        return EXTRA_MESSAGE;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        String title=getArguments().getString(EXTRA_MESSAGE);
        int image=getArguments().getInt(IMAGE);
        String content=getArguments().getString(CONTENT);
        // Final because the next and previous listeners read it after this method returns.
        final int position =getArguments().getInt(POSITION);
        int stepsNumber= getArguments().getInt(STEPSNMBER);
        final int stepAudio = getArguments().getInt(STEPAUDIO);


        v= inflater.inflate(R.layout.fragment_steps, container, false);
        initViews();

        TextView titleTextView=v.findViewById(R.id.textView);
        final ScrollView scrollView = v.findViewById(R.id.scrollView);
        ImageView imagestep= v.findViewById(R.id.imagestep);
        final TextView contentTextView=v.findViewById(R.id.contentTextView);
        TextView stpNumberTextView=v.findViewById(R.id.step_number);
        RelativeLayout previous_button_layout= v.findViewById(R.id.previous_button_layout);
        RelativeLayout next_button_layout= v.findViewById(R.id.next_button_layout);

        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        } , 1000);    //auto scroll down after 1000ms, then back up after 2000ms
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_UP);
            }
        } , 2000);
        RelativeLayout steps_play_layout=v.findViewById(R.id.steps_play_layout);
        RelativeLayout steps_stop_layout=v.findViewById(R.id.steps_stop_layout);
        imagestep.setBackgroundResource(image);
        titleTextView.setText(title);
        // Content is HTML markup, turned into styled spans before display.
        contentTextView.setText(Html.fromHtml(content), TextView.BufferType.SPANNABLE);
        // For example, position 3 of 7 steps shows 3/7.
        stpNumberTextView.setText(Integer.toString(position)+"/"+stepsNumber);


        steps_play_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Three states: with no player yet, create and start one; while playing, pause;
                // when paused or finished, start again, which after completion replays from the
                // beginning.
                if(myMedia == null){

                    myMedia= MediaPlayer.create(getActivity(),stepAudio);
                    myMedia.start();
                    steps_play.setBackgroundResource(R.drawable.pause_icon);

                    // The completion listener only resets the icon and keeps the player, so the
                    // next tap takes the not-playing branch.
                    myMedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            steps_play.setBackgroundResource(R.drawable.play_icon);


                        }
                    });
                }

                else if(myMedia.isPlaying()){
                    myMedia.pause();
                    steps_play.setBackgroundResource(R.drawable.play_icon);
                }
                else if(!myMedia.isPlaying()){
                    myMedia.start();
                    steps_play.setBackgroundResource(R.drawable.pause_icon);
                }



            }
        });
        steps_stop_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stop releases the player and clears the field, so the next play tap creates a
                // new one. Every other path, but the page's destruction, only pauses and rewinds.
                if(myMedia != null){
                    myMedia.release();
                    myMedia = null;
                    steps_play.setBackgroundResource(R.drawable.play_icon);
                }
            }
        });


        // The first page has no previous button and the last page no next; with a single step (1
        // of 1) both are hidden.
        if(position == 1){
            previous_button_layout.setVisibility(View.GONE);
        }
        if(position == stepsNumber){
            next_button_layout.setVisibility(View.GONE);
        }

        next_button_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // positions are 1-based, pager items 0-based: "position" is the next item
                ((StepsActivity)getActivity()).setCurrentItem(position, true);


                // Rewinds rather than releases, so coming back to this page replays from the start
                // with the same player.
                if(myMedia !=null){
                    myMedia.pause();
                    myMedia.seekTo(0);
                }
                steps_play.setBackgroundResource(R.drawable.play_icon);
                isplay=0;
            }
        });

        // Position 3 is pager index 2, so position - 2 = 1 is the index of step 2.
        previous_button_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((StepsActivity)getActivity()).setCurrentItem(position -2, true);


                if(myMedia !=null){
                    myMedia.pause();
                    myMedia.seekTo(0);
                }
                steps_play.setBackgroundResource(R.drawable.play_icon);
                isplay=0;
            }
        });



        return v;
    }
    /**
     * Gives callers this page's player, which is null before the first play and after stop or view
     * destruction.
     */
    public MediaPlayer getMyMedia(){
        return myMedia;

    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() is only true once the view exists and is attached, so steps_play is already
        // set before it is used below.
        if (this.isVisible()) {

            if (!isVisibleToUser&&myMedia !=null)   // If we are becoming invisible, then...
            {
                myMedia.pause();
                myMedia.seekTo(0);

                steps_play.setBackgroundResource(R.drawable.play_icon);

             }
            }
    }

    /**
     * Pauses and rewinds but keeps the player, so playback restarts from the beginning; only stop
     * and onDestroyView release it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(myMedia !=null){
            myMedia.pause();
            myMedia.seekTo(0);
            steps_play.setBackgroundResource(R.drawable.play_icon);
         }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The page is gone: release the player as stop does.
        if(myMedia !=null){
            myMedia.release();
            myMedia = null;
        }
    }

    /**
     * Must run after v is inflated, since it looks up the play icon in it; the icon starts as play
     * because no player exists yet.
     */
    private void initViews(){
        steps_play=v.findViewById(R.id.steps_play);

        steps_play.setBackgroundResource(R.drawable.play_icon);

    }

}
