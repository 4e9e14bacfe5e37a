/*
 * Supplies the rows of a list of eleven fixed entries for the activity. Each position from 0 to 10
 * gets the same rounded, bordered card, an image loaded by Glide, a decoded label and a press
 * animation. Each position also gets its own click listener, which receives this adapter and
 * reaches the activity through it. The items list decides only how many rows exist and what
 * getItem returns. Row content depends on the position alone.
 */
package com.fenratec.iflash;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.thekhaeng.pushdownanim.PushDownAnim;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.StringDecoder;

public class ItemAdapter extends BaseAdapter {

    /**
     * Listeners reach shared state such as downloadPath and workDirectory through this field.
     */
    final FlashActivity activity;

    /**
     * Each element is cast to HashMap when read, so a list holding any other type fails with
     * ClassCastException in getItemMap or getItem.
     */
    ArrayList items;

    public HashMap getItemMap(int n) {
        return (HashMap) items.get(n);
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int p1) {
        return getItemMap(p1);
    }

    /**
     * The position itself serves as the row id.
     */
    public long getItemId(int p1) {
        return p1;
    }

    public ItemAdapter(FlashActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Called for every visible row, whether it is newly inflated or recycled. Each call rebuilds
     * the background and assigns a new image, text and listener for the position. For this reason
     * a recycled view never keeps another row's click handler at positions 0 to 10.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The service name is decoded at run time, and the result is cast to LayoutInflater.
        LayoutInflater inflater = (LayoutInflater) activity.getBaseContext().getSystemService(StringDecoder.decode(""));

        View view = convertView;
        // A recycled view is reused as it is, and inflation happens only when the list has none to
        // give. The null root means no layout parameters come from the parent.
        if (view == null) {
            view = inflater.inflate(R.layout.item, null);
        }

        LinearLayout linear1 = view.findViewById(R.id.linear1);
        ImageView imageview1 = view.findViewById(R.id.imageview1);
        TextView textview1 = view.findViewById(R.id.textview1);

        // A new drawable is made on each call instead of being shared. It has a fill colour and a
        // 5-pixel border, and all eight corner radii set to 10, which is one x and y pair for each
        // of the four corners.
        GradientDrawable cell = new GradientDrawable();
        cell.setColor(0xFF6C7A86);
        cell.setStroke(5, 0xFFDBE4EB);
        cell.setCornerRadii(new float[]{10, 10, 10, 10, 10, 10, 10, 10});
        linear1.setBackground(cell);
        linear1.setElevation(2);

        // Positions above 10 match no case, so a recycled view keeps whatever image, text and
        // listener it had before, and a newly inflated one keeps the layout's defaults.
        switch (position) {
            case 0:
                // Glide shows R.drawable.ifp until the decoded image loads, and then rounds its
                // corners by 15 pixels.
                Glide.with(activity.getApplicationContext())
                        .load(StringDecoder.decode(""))
                        .placeholder(R.drawable.ifp)
                        .transform(new RoundedCorners((int)
                                15))
                        .into(imageview1);
                textview1.setText(StringDecoder.decode(""));
                // PushDownAnim adds the press animation to the card and installs the click
                // listener. The listener is created again on every getView call and holds this
                // adapter.
                PushDownAnim.setPushDownAnimTo(linear1).setScale(1, 8)
                .setOnClickListener(new CopyItemClickListener(this));
                break;

            case 1:
                Glide.with(activity.getApplicationContext())
                        .load(StringDecoder.decode(""))
                        .placeholder(R.drawable.ifp)
                        .transform(new RoundedCorners((int)
                                15))
                        .into(imageview1);
                textview1.setText(StringDecoder.decode(""));
                PushDownAnim.setPushDownAnimTo(linear1).setScale(1, 8)
                        .setOnClickListener(new DownloadClickListener2(this));
                break;

            case 2:
                Glide.with(activity.getApplicationContext())
                        .load(StringDecoder.decode(""))
                        .placeholder(R.drawable.ifp)
                        .transform(new RoundedCorners((int)
                                15))
                        .into(imageview1);
                textview1.setText(StringDecoder.decode(""));
                PushDownAnim.setPushDownAnimTo(linear1).setScale(1, 8)
                .setOnClickListener(new CopyClickListener(this));
                break;

            case 3:
                Glide.with(activity.getApplicationContext())
                        .load(StringDecoder.decode(""))
                        .placeholder(R.drawable.ifp)
                        .transform(new RoundedCorners((int)
                                15))
                        .into(imageview1);
                textview1.setText(StringDecoder.decode(""));
                PushDownAnim.setPushDownAnimTo(linear1).setScale(1, 8)
                .setOnClickListener(new DownloadClickListener(this));
                break;

            case 4:
                Glide.with(activity.getApplicationContext())
                        .load(StringDecoder.decode(""))
                        .placeholder(R.drawable.ifp)
                        .transform(new RoundedCorners((int)
                                15))
                        .into(imageview1);
                textview1.setText(StringDecoder.decode(""));
                PushDownAnim.setPushDownAnimTo(linear1).setScale(1, 8)
                .setOnClickListener(new DownloadClickListenerB(this));
                break;

            case 5:
                Glide.with(activity.getApplicationContext())
                        .load(StringDecoder.decode(""))
                        .placeholder(R.drawable.ifp)
                        .transform(new RoundedCorners((int)
                                15))
                        .into(imageview1);
                textview1.setText(StringDecoder.decode(""));
                PushDownAnim.setPushDownAnimTo(linear1).setScale(1, 8)
                        .setOnClickListener(new DownloadClickListenerC(this));
                break;

            case 6:
                Glide.with(activity.getApplicationContext())
                        .load(StringDecoder.decode(""))
                        .placeholder(R.drawable.ifp)
                        .transform(new RoundedCorners((int)
                                15))
                        .into(imageview1);
                textview1.setText(StringDecoder.decode(""));
                PushDownAnim.setPushDownAnimTo(linear1).setScale(1, 8)
                        .setOnClickListener(new DownloadClickListenerD(this));
                break;

            case 7:
                Glide.with(activity.getApplicationContext())
                        .load(StringDecoder.decode(""))
                        .placeholder(R.drawable.ifp)
                        .transform(new RoundedCorners((int)
                                15))
                        .into(imageview1);
                textview1.setText(StringDecoder.decode(""));
                PushDownAnim.setPushDownAnimTo(linear1).setScale(1, 8)
                        .setOnClickListener(new DownloadClickListenerE(this));
                break;

            case 8:
                Glide.with(activity.getApplicationContext())
                        .load(StringDecoder.decode(""))
                        .placeholder(R.drawable.ifp)
                        .transform(new RoundedCorners((int)
                                15))
                        .into(imageview1);
                textview1.setText(StringDecoder.decode(""));
                PushDownAnim.setPushDownAnimTo(linear1).setScale(1, 8)
                .setOnClickListener(new DownloadClickListenerF(this));
                break;

            case 9:
                Glide.with(activity.getApplicationContext())
                        .load(StringDecoder.decode(""))
                        .placeholder(R.drawable.ifp)
                        .transform(new RoundedCorners((int)
                                15))
                        .into(imageview1);
                textview1.setText(StringDecoder.decode(""));
                PushDownAnim.setPushDownAnimTo(linear1).setScale(1, 8)
                        .setOnClickListener(new CopyItemClickListener2(this));
                break;
                
            case 10:
                Glide.with(activity.getApplicationContext())
                        .load(StringDecoder.decode(""))
                        .placeholder(R.drawable.ifp)
                        .transform(new RoundedCorners((int)
                                15))
                        .into(imageview1);
                textview1.setText(StringDecoder.decode(""));
                PushDownAnim.setPushDownAnimTo(linear1).setScale(1, 8)
                        .setOnClickListener(new CopyItemClickListener3(this));
                break;
        }

        // The same view that came in as convertView is returned whenever one was given, and the
        // list depends on this to reuse rows.
        return view;
    }

}
