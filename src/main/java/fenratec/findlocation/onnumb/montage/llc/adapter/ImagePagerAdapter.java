/*
 * Feeds a ViewPager one page per image location string and loads each image into its page with
 * Glide. Pages are inflated on demand in instantiateItem and removed in destroyItem. The page view
 * itself is the object the pager gets back, so isViewFromObject compares it directly.
 */
package fenratec.findlocation.onnumb.montage.llc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    List<String> images;

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        viewGroup.removeView((View) object);
    }

    @Override
    public int getCount() {
        return this.images.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged every page is dropped
        // and rebuilt from the current list.
        return -2;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        View page = this.inflater.inflate(2131558691, viewGroup, false);
        Glide.with(this.context).load(this.images.get(position)).into((ImageView) page.findViewById(2131362943));
        viewGroup.addView(page);
        return page;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    public ImagePagerAdapter(Context context, List<String> list) {
        this.images = new ArrayList();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The caller's list is kept by reference, so changes made to it show after
        // notifyDataSetChanged.
        this.images = list;
    }
}
