/*
 * Owns a mono, 16-bit, 44.1 kHz microphone AudioRecord and hands out 2048-byte chunks only when
 * their average loudness passes a fixed cut. Recording must be started with startRecording() or
 * run() before readLoudBuffer() returns real data.
 */
package com.solmetix.whistlelibrary.recording;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class AudioRecorder extends Thread{
    private int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
    private int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

    private int sampleRate = 44100;
    private int bufferSize = 2048;

    private AudioRecord audioRecord;

    /**
     * The same array is reused for every read, so a returned buffer is overwritten by the next
     * readLoudBuffer() call.
     */
    byte buffer[];

    public AudioRecorder() {
        int mDataSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);

        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig,
                audioFormat, mDataSize) ;

        buffer = new byte[bufferSize];
    }

    public AudioRecord getAudioRecord(){
        return this.audioRecord;
    }

    public byte[] readLoudBuffer() {
        audioRecord.read(buffer, 0, bufferSize);

        int total = 0;
        for(int i = 0; i < bufferSize; ){
            // Joins each pair of bytes into one 16-bit little-endian sample.
            total += Math.abs((buffer[i++] & 0xff) | (buffer[i++] << 8));
        }

        // Dividing by the byte count instead of the 1024 samples halves the mean, and db halves it
        // again; for example, samples averaging 200 give 204800/2048 = 100 and db 50, which passes
        // the cut of 30.
        int average = total/bufferSize; //Calculate the average volume
        int db = average / 2;

        if (db < 30) {
            return null;
        } else {
            return buffer;
        }
    }

    public void startRecording() {
        try {
            audioRecord.startRecording() ;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopRecording() {
        try {
            audioRecord.stop() ;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void run() {
        startRecording();
    }
}
