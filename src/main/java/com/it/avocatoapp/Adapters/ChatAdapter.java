/*
 * Displays a chat thread, choosing a sender or receiver bubble layout for each message by
 * comparing the message's sender id with the id given to the constructor. Each bubble shows either
 * text or an image, plus the sender's avatar. An image message with an empty msg is drawn from a
 * Bitmap held on the model; otherwise its msg string is handed to Glide as the image source.
 */
package com.it.avocatoapp.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.it.avocatoapp.Models.Chat.MsgModel;
import com.it.avocatoapp.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {


    public static int tag;
    String msg;
    Context context;
    List<MsgModel> chatMsgs;
    int id,coint = 0;



    public ChatAdapter(Context context, List<MsgModel> chatMsgs, int id) {
        this.context = context;
        this.chatMsgs = chatMsgs;
        this.id = id;

    }

    @Override
    public int getItemViewType(int position) {

        // Messages whose sender id equals the constructor id are type 1 and use card_chat_sender,
        // and every other message is type 2 and uses card_chat_reciver. Both layouts must contain
        // the msg, iv and img ids that the ViewHolder looks up.
        return chatMsgs.get(position).getSender_data().getId() == id   ? 1 : 2;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewHolder holder;

        switch (viewType){

            case 1: View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_chat_sender, parent, false);
                holder =new ViewHolder(v);
                break;

            case 2: View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_chat_reciver, parent, false);
                holder =new ViewHolder(view);
                break;

            // getItemViewType only ever returns 1 or 2, so this branch is not reached by this
            // adapter.
            default:{
                holder = null;
            }
        }


        return  holder;


    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        MsgModel chatMsg = chatMsgs.get(position);

        // Only the literal type text shows the text view, and any other type is treated as an
        // image. Visibility is set both ways on every bind because a holder may be recycled
        // between text and image messages.
        if(chatMsg.getMsg_type().equals("text")) {
            holder.text.setVisibility(View.VISIBLE);
            holder.img.setVisibility(View.GONE);
            holder.text.setText(chatMsg.getMsg());
        }else {
            holder.img.setVisibility(View.VISIBLE);
            holder.text.setVisibility(View.GONE);
            if(chatMsg.getMsg().equals("")) {
                holder.img.setImageBitmap(chatMsg.getBitmap());
            } else {
                Glide.with(context).load(chatMsg.getMsg()).into(holder.img);
            }
        }
        // The avatar is reloaded on every bind, so a recycled bubble always shows the current
        // message's sender.
        Picasso.with(context).load(chatMsg.getSender_data().getImage()).into(holder.chatImg);
    }

    @Override
    public int getItemCount() {

        return chatMsgs.size();
    }




    /**
     * Being static, the holder keeps no reference to the adapter instance and can be shared by
     * both bubble layouts.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {


        TextView reciveMsg,text;
        CircleImageView chatImg,reChatImg;
        ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);

            text = itemView.findViewById(R.id.msg);
            chatImg = itemView.findViewById(R.id.iv);
            img= itemView.findViewById(R.id.img);

        }
    }



}
