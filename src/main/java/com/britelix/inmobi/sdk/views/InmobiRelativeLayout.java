/*
 * A relative layout that shows one promo image in a full-size ImageView loaded with Glide, with
 * the promo title as a one-line black caption near the bottom. The image is chosen at random by
 * weight from the promo's image list, or taken from its single image URL when there is no list.
 * The chosen URL is stored in imageUrl for callers to read. refreshImages makes a new choice for
 * each ImageView child and reloads it.
 */
package com.britelix.inmobi.sdk.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.attribution.FeatureGate;
import app.promo.PromoData;

import com.bumptech.glide.Glide;

import StringDecoder.StringDecoder;

import java.util.Random;

public class InmobiRelativeLayout extends RelativeLayout{
    private int viewWidth;
    private int viewHeight;
    //广告图片链接
    private String imageUrl ;
    private PromoData adData;
    public InmobiRelativeLayout(Context context) {
        super(context);
    }
    /**
     * viewWidth and viewHeight are the sizes the caller gives for this view. They pick the
     * centring rule and the caption margin, so they are set before initViews.
     */
    public InmobiRelativeLayout(Context context, PromoData adData, int viewWidth, int viewHeight) {
        super(context);
        this.adData = adData;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        initViews(context);
    }

    private void initViews(Context context) {
        // With no promo data nothing is added, and the layout stays empty.
        if(adData == null){
            return;
        }

        LayoutParams imageViewParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );
        // A view wider than tall centres horizontally, one taller than wide centres vertically,
        // and a square view centres both ways.
        if(viewWidth > viewHeight){
            imageViewParams.addRule(CENTER_HORIZONTAL);
        }else if(viewWidth < viewHeight){
            imageViewParams.addRule(CENTER_VERTICAL);
        }else{
            imageViewParams.addRule(CENTER_IN_PARENT);
        }
        ImageView imageView = new ImageView(context);
        imageView.setId(generateViewId());
        imageUrl = getImgUrl();
        // 调试信息只在调试开关打开时生成
        if(FeatureGate.isEnabled(getContext())){
            StringDecoder.decode(new byte[]{}, "");
            String debugText = StringDecoder.decode(new byte[]{}, "");
            debugText += imageUrl;
        }
        // With no URL the ImageView stays empty but is still added, so refreshImages can fill it
        // later.
        if(!TextUtils.isEmpty(imageUrl)){
            Glide.with(context)
                    .load(imageUrl) // 设置图片的路径
                    .into(imageView);
        }
        addView(imageView,imageViewParams);
        if(!TextUtils.isEmpty(adData.title)) {
            LayoutParams textViewParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
            );
            // The image matches the parent, so aligning to its bottom puts the caption at the
            // bottom of the layout.
            textViewParams.addRule(ALIGN_BOTTOM, imageView.getId());
            textViewParams.addRule(CENTER_HORIZONTAL);
            if(viewWidth < viewHeight) {
                // In a tall view this lifts the caption by half the extra height. For example, 300
                // wide by 500 tall gives 100, the bottom edge of a square image drawn centred at
                // full width.
                textViewParams.bottomMargin = (viewHeight - viewWidth) / 2;
            }

            TextView textView = new TextView(context);
            textView.setSingleLine(true);
            String ellipsize = StringDecoder.decode(new byte[]{}, ""); // an empty name, which valueOf rejects, truncates at the end
            textView.setEllipsize(ellipsize.isEmpty() ? TextUtils.TruncateAt.END : TextUtils.TruncateAt.valueOf(ellipsize));
            textView.setTextColor(Color.BLACK);
            textView.setText(adData.title);
            addView(textView, textViewParams);
        }

    }
    //按权重随机选取一张图片
    private String getImgUrl(){
        if(adData != null){
            if(adData.images != null && adData.images.size() > 0){
                // weightSum is the running total in the second pass; totalWeight is the sum of all
                // weights.
                int weightSum = 0;
                int totalWeight = 0;
                for (PromoData.WeightedImage r : adData.images) {
                    totalWeight += r.weight;
                }
                Random random = new Random();
                if (totalWeight == 0) { // no weights set: each image alike
                    return adData.images.get(random.nextInt(adData.images.size())).url;
                }
                // Draws a number in [0, totalWeight) and returns the first image whose running
                // total is greater than it. For example, with weights 1 and 3, a draw of 0 picks
                // the first image and draws 1 to 3 pick the second. On this path an image with
                // weight 0 is never picked.
                int randomNum = random.nextInt(totalWeight);
                if(FeatureGate.isEnabled(getContext())) {
                    StringDecoder.decode(new byte[]{}, "");
                    String debugText = StringDecoder.decode(new byte[]{}, "");
                    debugText += randomNum;
                }
                for (PromoData.WeightedImage r : adData.images) {
                    weightSum += r.weight;
                    if (randomNum < weightSum) {
                        return r.url;
                    }
                }
            }else{
                // Without a list, the single imageUrl is used, or null when it is empty.
                if(!TextUtils.isEmpty(adData.imageUrl)) {
                    return adData.imageUrl;
                }else{
                    return null;
                }
            }

        }
        return null;
    }
 //为每个图片子视图重新选取并加载广告图片
    public void refreshImages(){
        // Each ImageView child gets its own draw, so several image children can show different
        // images, and imageUrl ends up holding the last draw.
        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);
            if(child instanceof ImageView){
                //假如是图片,更新广告图片
                imageUrl = getImgUrl();
                if(FeatureGate.isEnabled(getContext())) {
                    StringDecoder.decode(new byte[]{}, "");
                    String debugText = StringDecoder.decode(new byte[]{}, "");
                    debugText += imageUrl;
                }
                // An empty draw leaves the earlier image in place.
                if(!TextUtils.isEmpty(imageUrl)){
                    Glide.with(getContext())
                            .load(imageUrl) // 设置图片的路径
                            .into((ImageView) child);
                }
            }
        }
    }
    //获取当前广告图片链接
    public String getImageUrl()
    {
        // Returns the latest draw from initViews or refreshImages, or null before any draw.
        return imageUrl;
    }
}
