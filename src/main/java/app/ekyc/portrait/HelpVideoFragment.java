/*
 * Plays a face-capture guide: a spoken intro first, then a guide video chosen by
 * AppConfig.captureAngles and AppConfig.language. onCreateView binds and styles the controls, sets
 * the video source and starts the voice. When the voice finishes, its completion handler hides the
 * placeholder, starts the video and shows the manual seek bar. startProgressTimers scales both
 * seek bars to the video's duration and starts two repeating runnables on the shared handler: one
 * mirrors the playback position, the other swaps the manual bar back for the thin auto bar. The
 * understand button stays disabled until showUnderstandState runs, and onDestroyView releases
 * players, runnables and any mute.
 */
package app.ekyc.portrait;

import android.content.Context;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import app.util.CommonUtils;
import app.config.AppConfig;
import app.resource.drawable.ColorIds;
import app.resource.drawable.DrawableIds;
import app.resource.drawable.LayoutIds;
import app.resource.drawable.RawIds;
import app.resource.drawable.StringIds;
import app.resource.drawable.ViewIds;
import app.scan.types.CaptureAngles;
import app.scan.types.LanguageTag;

public class HelpVideoFragment extends BaseFragment {
    /**
     * Voice-intro player. It is null before playGuideVoice, after a failed creation and after
     * releaseGuidePlayer, so each caller checks it before use.
     */
    public MediaPlayer guidePlayer;
    public VideoView videoView;
    public LinearLayout understandButton;
    public OnUnderstandListener understandListener;
    public FrameLayout placeholder;
    public TextView messageText;
    public LinearLayout seekBarProgressLayout;
    public ImageView pauseButton;
    public ImageView resumeButton;
    public ImageView volumeButton;
    public SeekBar progressSeekBar;
    public SeekBar autoSeekBar;
    public LinearLayout tradeMarkLayout;
    public TextView rotateHelpText;
    public AudioManager audioManager;
    public Handler handler = new Handler();
    /**
     * Starts at 1 so the first volume press mutes. An odd value means sound is on; an even value
     * means this fragment has muted the music stream.
     */
    public int volumeToggleCount = 1;
    /**
     * Music-stream level captured at the last mute. It is written back on unmute and in
     * onDestroyView.
     */
    public int savedVolume = 0;

    /**
     * Only the English language tag selects the English clip; Vietnamese, empty or any other
     * language uses the default clip. Any exception from creating or starting the player is
     * swallowed. MediaPlayer.create returns null on failure, so the method then returns without a
     * completion listener and does not start the video.
     */
    public final void playGuideVoice() {
        try {
            if (!CommonUtils.isNullOrEmpty(AppConfig.language)
                    && AppConfig.language.equals(LanguageTag.VIETNAMESE.value)) {
                guidePlayer = MediaPlayer.create(getActivity(), RawIds.voice_start_guide);

            } else if (!CommonUtils.isNullOrEmpty(AppConfig.language)
                    && AppConfig.language.equals(LanguageTag.ENGLISH.value)) {


                guidePlayer = MediaPlayer.create(getActivity(), RawIds.voice_start_guide_en);


            } else {
                guidePlayer = MediaPlayer.create(getActivity(), RawIds.voice_start_guide);
            }
            guidePlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            guidePlayer.start();

        } catch (Exception exp) {

        }


        if (guidePlayer == null) return;
        // Video playback begins only once the voice ends. The handler hides the placeholder,
        // starts the video, frees the player and puts the manual seek bar in place of the thin
        // auto bar.
        guidePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                placeholder.setVisibility(View.GONE);
                videoView.start();
                releaseGuidePlayer();
                seekBarProgressLayout.setVisibility(View.VISIBLE);
                autoSeekBar.setVisibility(View.GONE);
            }
        });

    }

    /**
     * guidePlayer must be non-null here. Stop, reset and release free the native player in that
     * order, and the field is nulled so later null checks skip it.
     */
    public final void releaseGuidePlayer() {
        guidePlayer.stop();
        guidePlayer.reset();
        guidePlayer.release();
        guidePlayer = null;
    }

    public View.OnClickListener understandClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Rapid repeat taps are ignored.
            if (isDoubleClick()) return;
            int id = v.getId();
            if (id == ViewIds.btnUnderstand) {
                // The listener is told first, then the voice and the video are both stopped so
                // neither keeps playing.
                if (understandListener != null) {
                    understandListener.onUnderstand2();
                }
                if (guidePlayer != null) {
                    releaseGuidePlayer();
                }

                if (videoView != null) {
                    videoView.stopPlayback();
                }

            }
        }
    };

    public View.OnClickListener controlClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The icons swap even if the video was not playing; only a playing video is actually
            // paused.
            if (id == ViewIds.imgPause) {
                pauseButton.setVisibility(View.GONE);
                resumeButton.setVisibility(View.VISIBLE);
                if (videoView != null && videoView.isPlaying()) {
                    videoView.pause();
                }
            } else if (id == ViewIds.imgVolumn) {
                // The AudioManager is fetched on each press and kept in the field so onDestroyView
                // can restore the level.
                audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
                // Odd presses mute the music stream, even presses restore it
                if (volumeToggleCount % 2 == 0) {
                    // Right after a mute this reads 0, so the restore uses the level saved at the
                    // mute, or 12 if that was 0. A nonzero level set meanwhile is kept.
                    int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    if (currentVolume != 0) savedVolume = currentVolume;
                    if (savedVolume == 0) savedVolume = 12;
                    volumeButton.setImageResource(DrawableIds.ic_volumn);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
                } else {
                    savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    volumeButton.setImageResource(DrawableIds.ic_mute);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                }
                // The count rises after either branch, so the parity flips on each press. Example:
                // at level 9, press one saves 9 and sets 0; press two reads 0, keeps 9 and sets 9
                // back.
                volumeToggleCount++;
            } else if (id == ViewIds.imgResume) {
                // start continues from the paused position, and the pause icon is shown again.
                videoView.start();
                pauseButton.setVisibility(View.VISIBLE);
                resumeButton.setVisibility(View.GONE);
            }

        }
    };

    /**
     * Hides the manual seek bar and shows the thumbless auto bar, then reposts itself every 4000
     * ms until onDestroyView removes it. A manual bar shown in between is therefore hidden again
     * at the next tick.
     */
    public Runnable autoHideRunnable = new Runnable() {
        @Override
        public void run() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    seekBarProgressLayout.setVisibility(View.GONE);
                    autoSeekBar.setVisibility(View.VISIBLE);

                }
            });
            handler.postDelayed(this, 4000);
        }
    };

    /**
     * Copies the video position in milliseconds into both bars every 100 ms (10 * 10). The bars'
     * max is the duration, so progress spans the clip. The long-to-int cast holds for clips
     * shorter than about 24 days.
     */
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            long currentPosition = videoView.getCurrentPosition();
            progressSeekBar.setProgress((int) currentPosition);
            autoSeekBar.setProgress((int) currentPosition);
            handler.postDelayed(this, 10 * 10);
        }
    };

    /**
     * Callback fired when the understand button is clicked.
     */
    public interface OnUnderstandListener {
        void onUnderstand2();
    }


    /**
     * VideoView.getDuration() returns -1 before the video is prepared, so call this afterwards.
     * Both bars run from 0 to the duration before the 100 ms progress loop and the 4 s auto-hide
     * loop are posted.
     */
    public static void startProgressTimers(HelpVideoFragment videoFragment) {
        videoFragment.progressSeekBar.setProgress(0);
        videoFragment.progressSeekBar.setMax(videoFragment.videoView.getDuration());
        videoFragment.autoSeekBar.setProgress(0);
        videoFragment.autoSeekBar.setMax(videoFragment.videoView.getDuration());
        videoFragment.handler.postDelayed(videoFragment.progressRunnable, 10 * 10);
        videoFragment.handler.postDelayed(videoFragment.autoHideRunnable, 4000);
    }

    /**
     * Builds the fragment with an empty arguments Bundle. Settings come from AppConfig.
     */
    public static HelpVideoFragment newInstance() {

        Bundle args = new Bundle();

        HelpVideoFragment fragment = new HelpVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.fragment_help_3d, container, false);
        videoView = rootView.findViewById(ViewIds.videoView);
        understandButton = rootView.findViewById(ViewIds.btnUnderstand);
        // The button starts disabled. showUnderstandState enables it, and runs right away when
        // AppConfig.isSaveLog is set.
        understandButton.setEnabled(false);
        placeholder = rootView.findViewById(ViewIds.placeholder);
        messageText = rootView.findViewById(ViewIds.text);
        seekBarProgressLayout = rootView.findViewById(ViewIds.llSeekBarProgress);
        // The manual seek bar stays hidden until the voice intro completes.
        seekBarProgressLayout.setVisibility(View.GONE);
        pauseButton = rootView.findViewById(ViewIds.imgPause);
        volumeButton = rootView.findViewById(ViewIds.imgVolumn);
        resumeButton = rootView.findViewById(ViewIds.imgResume);
        progressSeekBar = rootView.findViewById(ViewIds.seekbar);
        autoSeekBar = rootView.findViewById(ViewIds.seekbarAuto);

        // LightingColorFilter(white, white) multiplies by white and then adds white, so the
        // progress and thumb draw pure white whatever their own color. The auto bar gets no thumb.
        LightingColorFilter onStageColorFilter = new LightingColorFilter(getResources().getColor(ColorIds.md_white), getResources().getColor(ColorIds.md_white));
        progressSeekBar.getProgressDrawable().setColorFilter(onStageColorFilter);
        progressSeekBar.getThumb().setColorFilter(onStageColorFilter);
        autoSeekBar.getProgressDrawable().setColorFilter(onStageColorFilter);
        autoSeekBar.setThumb(null);
        understandButton.setOnClickListener(understandClickListener);
        pauseButton.setOnClickListener(controlClickListener);
        volumeButton.setOnClickListener(controlClickListener);
        resumeButton.setOnClickListener(controlClickListener);
        tradeMarkLayout = rootView.findViewById(ViewIds.llTradeMarkStop);
        rotateHelpText = rootView.findViewById(ViewIds.txtHelpRotate);
        // TWO_ANGLES selects the two-angle placeholder and rotate text; every other capture-angle
        // value uses the 3D variants.
        if (AppConfig.captureAngles == CaptureAngles.TWO_ANGLES.value) {
            placeholder.setBackgroundResource(DrawableIds.placeholder);
            rotateHelpText.setText(getString(StringIds.rotate_face));
        } else {
            rotateHelpText.setText(getString(StringIds.roate_face_3d));
            placeholder.setBackgroundResource(DrawableIds.placeholder_3d);
        }
        // Custom trademark sizes are in dp and are converted to pixels.
        if (AppConfig.showCustomColors) {
            tradeMarkLayout.getLayoutParams().width = CommonUtils.dpToPx(AppConfig.tradeMarkWidth);
            tradeMarkLayout.getLayoutParams().height = CommonUtils.dpToPx(AppConfig.tradeMarkHeight);
        }

        if (AppConfig.isSaveLog) {
            showUnderstandState();
        }
        // The strip is hidden with INVISIBLE, so it keeps its space. The custom image loads only
        // when custom colors are on and a URL is set.
        if (!AppConfig.hideHelp) {
            tradeMarkLayout.setVisibility(View.VISIBLE);
            if (AppConfig.showCustomColors && !CommonUtils.isNullOrEmpty(AppConfig.helpImageUrl)) {
                CommonUtils.loadTradeMark(tradeMarkLayout, getActivity(), AppConfig.helpImageUrl);
            }
        } else {
            tradeMarkLayout.setVisibility(View.INVISIBLE);
        }


        // Builds an android.resource URI that names a raw resource under the app's package, for
        // example .../raw/guide_video_face_en for two angles in English.
        String videoPath = "android.resource://" + getActivity().getPackageName() + "/raw/";

        // English gets its own clip in both modes. For two angles any other language uses
        // guide_video_face. For 3D, Vietnamese uses guide_video_face_3d, and any other non-English
        // language uses guide_video_face.
        if (AppConfig.captureAngles == CaptureAngles.TWO_ANGLES.value) {
            if (!CommonUtils.isNullOrEmpty(AppConfig.language)
                    && AppConfig.language.equals(LanguageTag.VIETNAMESE.value)) {
                videoPath = videoPath + "guide_video_face";
            } else if (!CommonUtils.isNullOrEmpty(AppConfig.language)
                    && AppConfig.language.equals(LanguageTag.ENGLISH.value)) {

                videoPath = videoPath + "guide_video_face_en";
            }else{
                videoPath = videoPath + "guide_video_face";
            }
        } else {
            if (!CommonUtils.isNullOrEmpty(AppConfig.language)
                    && AppConfig.language.equals(LanguageTag.VIETNAMESE.value)) {
                videoPath = videoPath + "guide_video_face_3d";

            } else if (!CommonUtils.isNullOrEmpty(AppConfig.language)
                    && AppConfig.language.equals(LanguageTag.ENGLISH.value)) {
                videoPath = videoPath + "guide_video_face_3d_en";

            }else{
                videoPath = videoPath + "guide_video_face";

            }
        }
        videoView.setVideoURI(Uri.parse(videoPath));
        videoView.setDrawingCacheEnabled(true);
        videoView.requestFocus();
        videoView.setOnPreparedListener(new NonLoopingPreparedListener(this));
        videoView.setOnCompletionListener(new PlaybackCompletionListener(this));
        videoView.setOnTouchListener(new ShowPreviewTouchListener(this));
        // The voice starts after the video source is set, because the voice's completion handler
        // starts videoView.
        playGuideVoice();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Releases the voice player, stops the video and removes both repeating runnables, so none
        // of them touches views that are gone.
        super.onDestroyView();
        if (guidePlayer != null) {
            releaseGuidePlayer();
        }
        if (videoView != null) {
            videoView.stopPlayback();
        }
        if (handler != null) {
            handler.removeCallbacks(progressRunnable);
            handler.removeCallbacks(autoHideRunnable);
        }
        // An even count means the last press muted the music stream, so the level saved at that
        // mute is written back. Example: muted from 9, leaving restores 9.
        if (volumeToggleCount % 2 == 0 && audioManager != null) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The voice player is paused, not released. onResume starts it again, and onDestroyView
        // releases it.
        if (guidePlayer != null) {
            guidePlayer.pause();
        }
        if (videoView != null) {
            // suspend frees the video's player resources, and resume in onResume reopens them.
            videoView.suspend();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A voice player still held continues playing. After completion it has been released and
        // is null, so it is skipped.
        if (guidePlayer != null) {
            guidePlayer.start();
        }
        if (videoView != null) {
            videoView.resume();
        }
    }

    /**
     * Enables the button and switches it to the green style with blue text. With custom colors on,
     * the custom colors are applied only when both AppConfig.buttonColor and AppConfig.textColor
     * are negative; a non-negative value in either returns early and keeps the defaults.
     */
    public final void showUnderstandState() {
        understandButton.setEnabled(true);
        messageText.setText(getResources().getString(StringIds.str_understand));
        understandButton.setBackground(getResources().getDrawable(DrawableIds.rounded_background_green_btn));
        messageText.setTextColor(getResources().getColor(ColorIds.md_blue));
        if (AppConfig.showCustomColors) {
            if (AppConfig.buttonColor >= 0) {
                return;

            }
            if (AppConfig.textColor >= 0) {
                return;
            }
            messageText.setTextColor(AppConfig.textColor);
            // The cast requires the rounded background set above to be a GradientDrawable.
            // setColor then recolors it in place.
            GradientDrawable bgShape = (GradientDrawable) understandButton.getBackground();
            bgShape.setColor(AppConfig.buttonColor);
            messageText.setTextColor(AppConfig.textColor);


        }

    }
}
