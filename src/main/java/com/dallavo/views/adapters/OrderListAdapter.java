/*
 * Shows a list of membership orders, one row per Order, with a grade icon, the grade name, the
 * duration, the payment mode and the creation time. onBindViewHolder copies these values from the
 * Order at the row's position into the holder's bound views. The orders list must not be null,
 * because getItemCount calls size on it directly.
 */
package com.dallavo.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallavo.R;
import com.dallavo.universal.bean.Order;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderListViewHolder> {
    private final List<Order> orderList;
    private final Context mContext;

    public OrderListAdapter(Context context, List<Order> orders) {
        super();
        orderList = orders;
        mContext = context;
    }

    @Override
    public OrderListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.item_order_list, parent, false);
        OrderListViewHolder vh = new OrderListViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(OrderListAdapter.OrderListViewHolder holder, int position) {
        Order orderData = orderList.get(position);
        // Grade 200 gets the crown icon; any other grade, such as 100, gets the dia icon.
        holder.iv_type.setImageResource(orderData.getGrade() == 200? R.mipmap.icn_crown : R.mipmap.dia);
        holder.tv_title.setText(orderData.getGradeName());
        holder.tv_date.setText(orderData.getDurationName());
        holder.tv_pay_type.setText(orderData.getPaymentMode());
        // The creation time is shown exactly as the Order returns it, with no formatting here.
        holder.tv_pay_time.setText(orderData.getCreateTime());
    }

    @Override
    public int getItemCount() {
        // Unlike the other adapters, there is no null check here, so a null list throws.
        return orderList.size();
    }

    /**
     * ButterKnife.bind in the constructor fills these five fields from the inflated item layout.
     */
    static class OrderListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_type)
        ImageView iv_type;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_pay_type)
        TextView tv_pay_type;
        @BindView(R.id.tv_pay_time)
        TextView tv_pay_time;

        public OrderListViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
