// Stand-in for com.yzs.imageshowpickerview (ImageShowPickerView library): a 4-column grid of picked images, each with a
// delete mark, followed by a "+" cell while fewer than the maximum are shown.
package com.yzs.imageshowpickerview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ImageShowPickerView extends RecyclerView {

    private final List<ImageShowPickerBean> mData = new ArrayList<>();
    private ImageLoaderInterface mImageLoader;
    private ImageShowPickerListener mPickerListener;
    private int mMaxNum = 9;
    private boolean mShowAnim;

    public ImageShowPickerView(Context context) {
        this(context, null);
    }

    public ImageShowPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 4));
    }

    public void setImageLoaderInterface(ImageLoaderInterface imageLoader) {
        mImageLoader = imageLoader;
    }

    public void setPickerListener(ImageShowPickerListener pickerListener) {
        mPickerListener = pickerListener;
    }

    public void setMaxNum(int maxNum) {
        mMaxNum = maxNum;
    }

    public void setShowAnim(boolean showAnim) {
        mShowAnim = showAnim;
    }

    public void setNewData(List<? extends ImageShowPickerBean> list) {
        mData.clear();
        mData.addAll(list);
        notifyChanged();
    }

    /**
     * Appends images, keeping at most the maximum number.
     */
    public void addData(List<? extends ImageShowPickerBean> list) {
        for (ImageShowPickerBean bean : list) {
            if (mData.size() < mMaxNum) {
                mData.add(bean);
            }
        }
        notifyChanged();
    }

    public List<ImageShowPickerBean> getDataList() {
        return mData;
    }

    public void show() {
        setAdapter(new PickerAdapter());
    }

    private void notifyChanged() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    private int getRemainNum() {
        return mMaxNum - mData.size();
    }

    private class PickerAdapter extends Adapter<ViewHolder> {

        @Override
        public int getItemCount() {
            return mData.size() < mMaxNum ? mData.size() + 1 : mData.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            FrameLayout cell = new FrameLayout(context) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                }
            };
            int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
            cell.setPadding(pad, pad, pad, pad);
            ImageView imageView = mImageLoader != null ? mImageLoader.createImageView(context) : new ImageView(context);
            imageView.setBackgroundColor(Color.LTGRAY);
            cell.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
            TextView add = new TextView(context);
            add.setText("+");
            add.setTextSize(32);
            add.setGravity(Gravity.CENTER);
            add.setTextColor(Color.GRAY);
            cell.addView(add, new FrameLayout.LayoutParams(-1, -1));
            TextView del = new TextView(context);
            del.setText("×");
            del.setTextColor(Color.WHITE);
            del.setBackgroundColor(0x99000000);
            del.setGravity(Gravity.CENTER);
            cell.addView(del, new FrameLayout.LayoutParams(pad * 6, pad * 6, Gravity.TOP | Gravity.END));
            cell.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            return new CellHolder(cell, imageView, add, del);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final CellHolder cell = (CellHolder) holder;
            final boolean isAdd = position >= mData.size();
            cell.mAdd.setVisibility(isAdd ? View.VISIBLE : View.GONE);
            cell.mDel.setVisibility(isAdd ? View.GONE : View.VISIBLE);
            if (isAdd) {
                cell.mImage.setImageDrawable(null);
            } else if (mImageLoader != null) {
                mImageLoader.displayImage(getContext(), mData.get(position).getImageShowPickerUrl(), cell.mImage);
            }
            if (mShowAnim) {
                cell.itemView.setAlpha(0f);
                cell.itemView.animate().alpha(1f).setDuration(200).start();
            }
            cell.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = cell.getAdapterPosition();
                    if (mPickerListener == null || pos == NO_POSITION) return;
                    if (pos >= mData.size()) {
                        mPickerListener.addOnClickListener(getRemainNum());
                    } else {
                        mPickerListener.picOnClickListener(mData, pos, getRemainNum());
                    }
                }
            });
            cell.mDel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = cell.getAdapterPosition();
                    if (pos == NO_POSITION || pos >= mData.size()) return;
                    mData.remove(pos);
                    notifyDataSetChanged();
                    if (mPickerListener != null) {
                        mPickerListener.delOnClickListener(pos, getRemainNum());
                    }
                }
            });
        }
    }

    private static class CellHolder extends ViewHolder {
        final ImageView mImage;
        final TextView mAdd;
        final TextView mDel;

        CellHolder(View itemView, ImageView image, TextView add, TextView del) {
            super(itemView);
            mImage = image;
            mAdd = add;
            mDel = del;
        }
    }
}
