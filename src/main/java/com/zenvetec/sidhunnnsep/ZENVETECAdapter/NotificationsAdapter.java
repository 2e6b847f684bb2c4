/*
 * Shows a list of PaymentResponseData as notification_data rows, each with its remark rendered
 * from HTML and its date as plain text. set_list replaces the list and rebinds every row.
 */
package com.zenvetec.sidhunnnsep.ZENVETECAdapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.sidhunnnsep.R;
import com.zenvetec.sidhunnnsep.model.PaymentResponseData;

import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.UserViewHolder> {
    private Context mCtx;
    private OnItemClickListener mListener;
    private List<PaymentResponseData> userList;


    public interface OnItemClickListener {
        void onViewClick(int position,String id, int code);
    }


    public NotificationsAdapter(Context mCtx, List<PaymentResponseData> userList) {
        this.mCtx = mCtx;
        this.userList = userList;
    }
    /**
     * Replaces the list reference and calls notifyDataSetChanged, so all rows are rebound.
     */
    public void set_list(List<PaymentResponseData> userList) {
        this.userList = userList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view = inflater.inflate(R.layout.notification_data, parent, false);
        return new UserViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, final int position) {

        PaymentResponseData user = userList.get(position);



        //binding the data with the viewholder views
        holder.TextRemark.setText(Html.fromHtml(user.getRemark()));
        holder.TextDate.setText(user.getDate());

    }

    @Override
    public int getItemCount() {
        // userList must not be null here, since size() is called on it directly.
        return userList.size();
    }

    /**
     * Holds the two TextViews found by ID in notification_data.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {
        TextView TextRemark,TextDate;

        public UserViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);
            TextRemark = itemView.findViewById(R.id.remark);
            TextDate = itemView.findViewById(R.id.date);

        }
    }
}
