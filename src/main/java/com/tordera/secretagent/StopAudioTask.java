package com.tordera.secretagent;

/**
 * Task for stopping the audio in the background service
 */
class StopAudioTask implements Runnable {

    final SASettingsService service;

    StopAudioTask(SASettingsService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // The stopped player is kept, and PlayAudioTask prepares it again before starting it.
        if (service.mediaPlayer != null && service.mediaPlayer.isPlaying()) {
            service.mediaPlayer.stop();
        }
    }
}
