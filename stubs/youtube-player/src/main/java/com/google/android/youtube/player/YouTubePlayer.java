// Stand-in for the YouTube Android Player API's player (com.google.android.youtube.player), a jar
// that was never on a registry. Only the members the older app calls.
package com.google.android.youtube.player;

/**
 * Declares only part of the real player interface, which has more calls (such as seekToMillis and
 * cueVideo), and ErrorReason has more values than UNKNOWN.
 */
public interface YouTubePlayer {
    interface Provider {
    }

    enum ErrorReason {
        UNKNOWN
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean isFullscreen);
    }

    void setPlaybackEventListener(PlaybackEventListener listener);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    void setOnFullscreenListener(OnFullscreenListener listener);

    void loadVideo(String videoId);

    void play();

    void pause();

    boolean isPlaying();

    int getDurationMillis();

    int getCurrentTimeMillis();

    void setFullscreen(boolean fullscreen);

    void release();
}
