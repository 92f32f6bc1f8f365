/*
 * Builds a recording indicator from an inflated layout that holds a ripple view, an image, an
 * audio wave view and a loading circle. The ripple and the wave start and stop together, and the
 * wave is shown or hidden along with them. The loading circle runs on its own pair of calls.
 */
package com.dradevia.genearchDev.widget.record;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradevia.genearchDev.R;

public class RecordingView extends FrameLayout {

    private WaterRippleView waterRippleView;
    private ImageView recordImage;
    private AudioImageView audio;
    private CircleLoadingView circleLoadingView;
    private WaveHelper mWaveHelper;

    public RecordingView(@NonNull Context context) {
        super(context);
    }

    public RecordingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor inflates recording_view and binds the child fields; a view built
        // with the context-only constructor leaves every child null.
        LayoutInflater.from(context).inflate(R.layout.recording_view,this);
        waterRippleView = findViewById(R.id.record_water);
        recordImage = findViewById(R.id.record_image);
        audio = findViewById(R.id.record_audio);
        circleLoadingView = findViewById(R.id.record_loading);
    }
    public void setImage(int id){
        recordImage.setImageResource(id);
    }
    public void startAnimation(){
        waterRippleView.start();
        audio.start();
        audio.setVisibility(View.VISIBLE);
    }
    public void stopAnimation(){
        waterRippleView.stop();
        audio.stop();
        // INVISIBLE rather than GONE keeps the wave's space in the layout while it is hidden.
        audio.setVisibility(View.INVISIBLE);
    }
    public void startLoading(){
        circleLoadingView.start();
    }
    public void stopLoading(){
        circleLoadingView.stop();
    }
}
