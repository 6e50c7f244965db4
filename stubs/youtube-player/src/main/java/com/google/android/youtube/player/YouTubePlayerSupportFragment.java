// Stand-in for the YouTube Android Player API's fragment (com.google.android.youtube.player), a jar
// that was never on a registry; a player can't be had here. This plain player shows the id of the
// video it was given and reports loading, start and pause to its listeners; it plays nothing.
package com.google.android.youtube.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Each initialize call hands its listener a new player at once, ignoring the developer key,
 * whereas the real fragment connects to the YouTube service and can report failure.
 */
public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {
    private TextView screen;

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screen = new TextView(inflater.getContext());
        return screen;
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new Player(), false);
    }

    private final class Player implements YouTubePlayer {
        private PlaybackEventListener playback;
        private PlayerStateChangeListener state;
        private boolean playing;

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            playback = listener;
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            state = listener;
        }

        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
        }

        @Override
        public void loadVideo(String videoId) {
            if (state != null) state.onLoading();
            if (screen != null) screen.setText("YouTube " + videoId);
            if (state != null) state.onLoaded(videoId);
            if (state != null) state.onVideoStarted();
            play();
        }

        @Override
        public void play() {
            playing = true;
            if (playback != null) playback.onPlaying();
        }

        @Override
        public void pause() {
            if (!playing) return;
            playing = false;
            if (playback != null) playback.onPaused();
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public int getDurationMillis() {
            // Duration and current time are always 0 here, unlike the real player with a loaded
            // video.
            return 0;
        }

        @Override
        public int getCurrentTimeMillis() {
            return 0;
        }

        @Override
        public void setFullscreen(boolean fullscreen) {
        }

        @Override
        public void release() {
            playing = false;
        }
    }
}
