package com.norratra.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

/**
 * 提供获取{@link LayoutInflater}方法的{@link RecyclerView}适配器基类
 *
 * @param <VH> ViewHolder的类型
 */
public abstract class InflatingRecyclerAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH>
{

    //region Fields
    private LayoutInflater inflater;
    //endregion

    //region Base Overrides
    /**
     * 创建一个新的{@link InflatingRecyclerAdapter}
     *
     * @param context 上下文
     */
    public InflatingRecyclerAdapter(@NonNull Context context)
    {
        inflater = LayoutInflater.from(context);
    }
    //endregion

    //region Methods
    /**
     * 获取{@link LayoutInflater}
     *
     * @return 当前的{@link LayoutInflater}
     */
    @NonNull
    public LayoutInflater getInflater()
    {
        return inflater;
    }
    //endregion
}
