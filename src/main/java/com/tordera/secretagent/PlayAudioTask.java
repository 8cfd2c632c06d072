package com.tordera.secretagent;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Task for playing the music on the background service
 */
class PlayAudioTask implements Runnable {

    final SASettingsService service;

    PlayAudioTask(SASettingsService service) {
        this.service = service;
    }

    @Override
    public void run() {

        try {
            // An existing player keeps its original data source, so a newly chosen track only
            // plays after the service object is recreated or a load has failed.
            if (service.mediaPlayer != null) {
                if (service.mediaPlayer.isPlaying()) {
                    service.mediaPlayer.stop();
                }
            } else {
                service.mediaPlayer = new MediaPlayer();
                Uri uri = Uri.parse(service.prefs.getString("BGAudioTrack", "none"));
                Log.i("SASettingsService", "Loading: " + uri.getEncodedPath());
                service.mediaPlayer.setDataSource(service.getApplicationContext(), uri);
                service.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                service.mediaPlayer.setLooping(true);
            }
            // Both paths need prepare: a new player is uninitialized, and a stopped one must be
            // prepared before start.
            service.mediaPlayer.prepare();
            service.mediaPlayer.seekTo(0);
            service.mediaPlayer.start();
        } catch (FileNotFoundException err) {
            Log.i("SASettingsService", "Audio file not found!");
            service.mediaPlayer.release();
            service.mediaPlayer = null;
        } catch (IOException e) {
            Log.i("SASettingsService", "Audio playback error!" + e.toString());
            service.mediaPlayer.release();
            service.mediaPlayer = null;
        }
    }
}
