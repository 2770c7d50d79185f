/*
 * Shows a single image in a window that is as wide as the screen and as tall as its content. The
 * image location arrives as the "IMG" string extra and Glide loads it. A tap on the image closes
 * the screen.
 */
package com.telbevo.probus.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.telbevo.probus.R;

public class ShowCarActivity extends Activity{

    ImageView showCarImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_car);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Binding must come after setContentView, because the binder looks up showCarImg in the
        // inflated layout and Glide then needs that field non-null.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        String img = intent.getStringExtra("IMG");
        Glide.with(this).load(img).into(showCarImg);
    }

    /**
     * onCreate reads the same "IMG" key that is packed here, so the two keys must stay equal.
     */
    public static void actionStart(Context context, String img){
        Intent intent = new Intent(context, ShowCarActivity.class);
        intent.putExtra("IMG", img);
        context.startActivity(intent);
    }

    public void onViewClicked() {
        finish();
    }
}
