/*
 * Pages a list of LockScreenModel entries and shows one image per page. instantiateItem inflates a
 * row and picks the scale type from the model's sizeType. It then loads the image through Glide
 * from CommonConstant.IMAGE_BASE_URL plus the model's imagePath, and attaches the row to the
 * container; destroyItem detaches it again. The object handed back to the pager is the row view
 * itself, which is why isViewFromObject compares by identity. Returning POSITION_NONE from
 * getItemPosition makes notifyDataSetChanged rebuild every page.
 */
package com.mideren.zalbenix3.locker;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalbenix.chipmanager.entity.CancelLoadData;
import com.mideren.zalbenix3.BuildConfig;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.model.LockScreenModel;

import java.util.ArrayList;

public class LockAdapter extends PagerAdapter {


    private static final String EMPTY_TEXT = "";

    /**
     * The constructor stores the caller's list by reference, so changes to it appear after
     * notifyDataSetChanged; a null list gives zero pages.
     */
    private ArrayList<LockScreenModel> models;
    private Context context;



    public LockAdapter(Context context, ArrayList<LockScreenModel> models) {
        this.context = context;
        this.models = models;
    }



    @Override
    public int getCount() {

        if (models == null) {
            return 0;
        }
        return models.size();
    }



    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }



    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(BuildConfig.xorTransform(EMPTY_TEXT));
        // Inflated with no parent because the row is attached to the container explicitly below.
        View v = inflater.inflate(R.layout.layout_lock_pager_row, null);

        ImageView imageView = (ImageView) v.findViewById(R.id.pager_row_image);

        // 이미지 비율 세팅
        String size = models.get(position).sizeType;
        if (!TextUtils.isEmpty(size) && size.equals(EMPTY_TEXT)) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }


        String url = models.get(position).imagePath;
        // The load is skipped when the path is empty or equals the decoded marker, which leaves
        // the image view as the layout defines it.
        if (!TextUtils.isEmpty(url) && !CancelLoadData.decodeString(EMPTY_TEXT).equals(url)) {
            // Plain concatenation of the base string and imagePath, with no separator added
            // between them.
            String imageUrl = new StringBuilder().insert(0, CommonConstant.IMAGE_BASE_URL).append(url).toString();

            // DiskCacheStrategy.ALL keeps both the source image and the resized result in the disk
            // cache.
            Glide.with(context)
                    .load(imageUrl)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(imageView);
        }

        // The view must be in the container before it is returned, since the pager matches pages
        // by this same view object.
        container.addView(v);

        return v;

    }



    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }



    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


}
