/*
 * Stand-in for the mp3recorder module's recorder. These machines have no microphone: startRecording
 * creates the file where the app asks, and stopRecording writes into it an MP3 of silence of the
 * recorded length (MPEG-1 Layer III, 32 kHz, 32 kbit/s, mono: 144-byte frames of 36 ms each).
 */
package com.czt.mp3recorder;

import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MP3Recorder {
    private static final int FRAME_BYTES = 144;
    private static final int FRAME_MS = 36;

    private final File file;
    private FileOutputStream out;
    private long startedAt;

    public MP3Recorder(File file) {
        this.file = file;
    }

    public void startRecording() throws IOException {
        if (out != null) {
            return;
        }
        out = new FileOutputStream(file);
        startedAt = SystemClock.elapsedRealtime();
    }

    public void stopRecording() {
        if (out == null) {
            return;
        }
        long frames = (SystemClock.elapsedRealtime() - startedAt) / FRAME_MS;
        byte[] frame = new byte[FRAME_BYTES];
        // frame header: sync, MPEG-1, Layer III, no CRC; 32 kbit/s, 32 kHz, no padding; mono. The side
        // information and main data stay zero: silence.
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x18;
        frame[3] = (byte) 0xC0;
        try {
            for (long i = 0; i < frames; i++) {
                out.write(frame);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            out = null;
        }
    }

    public boolean isRecording() {
        return out != null;
    }
}
