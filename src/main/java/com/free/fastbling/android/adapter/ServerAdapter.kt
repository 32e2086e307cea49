/*
 * Shows a list of Server entries in a RecyclerView, one item_servers row each, and reads each
 * row's name, icon and checked state from datas at bind time. A tap on a row hands that entry to
 * onItemClick. The owner must then update isChecked and notify the adapter for the highlight to
 * move.
 */
package com.free.fastbling.android.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.free.fastbling.android.R
import com.free.fastbling.android.app.getIcon
import com.free.fastbling.android.bean.Server
import com.free.fastbling.android.databinding.ItemServersBinding

class ServerAdapter(val datas: MutableList<Server>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until the owner sets it, and taps are ignored until then.
     */
    var onItemClick: ((Server) -> Unit)? = null
    inner class ViewHolder(val binding: ItemServersBinding) : RecyclerView.ViewHolder(binding.rootView)

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever builds this ViewHolder type.
        val holder = holder as ViewHolder
        holder.binding.serverName.text = datas[position].name
        holder.binding.serverIcon.setImageResource(
            datas[position].code.getIcon()
        )
        // Checked rows show the mark and a fixed highlight colour. Both branches set both views
        // because a recycled row keeps whatever its last bind left.
        if (datas[position].isChecked) {
            holder.binding.markImageView.isVisible = true
            holder.binding.rootView.setBackgroundColor(Color.parseColor("#203b92"))
        } else {
            holder.binding.markImageView.isVisible = false
            holder.binding.rootView.setBackgroundColor(Color.TRANSPARENT)

        }
        holder.itemView.setOnClickListener {
            onItemClick?.invoke(datas[position])
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            ItemServersBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_servers, parent, false)
            )
        )
    }


}
