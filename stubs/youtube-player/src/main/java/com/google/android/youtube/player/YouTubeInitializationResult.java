// Stand-in for the YouTube Android Player API's initialisation result, a jar never on a registry.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS
}
