/*
 * Lists CourseBean rows whose copy button is forwarded as a child click. Holders are bound once on
 * creation and read back in convert. Rows read the shared isVip flag at bind time; for non-VIP
 * viewers the url is redrawn blurred through a MaskFilterSpan.
 */
package com.garsafen.chat.adapter

import android.graphics.BlurMaskFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.style.MaskFilterSpan

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrovan.yinghuoo.R
import com.obrovan.yinghuoo.databinding.ItemCourseBinding
import com.garsafen.chat.bean.CourseBean

class CourseAdapter(dataList: MutableList<CourseBean>) :
    BaseQuickAdapter<CourseBean, BaseViewHolder>(R.layout.item_course, dataList) {
    init {
        addChildClickViewIds(R.id.tv_copy)
    }
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: CourseBean) {
        val binding: ItemCourseBinding? = DataBindingUtil.getBinding(holder.itemView)
        binding?.let {
            it.bean = item
            it.isVip = isVip
            if(!isVip){
                // The blur radius of 10 applies across the whole url, from index 0 to its length.
                val ss = SpannableString(item.url)
                val bmf = BlurMaskFilter(10.0f, BlurMaskFilter.Blur.NORMAL)
                ss.setSpan(MaskFilterSpan(bmf), 0, ss.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) //需要显示一个模糊的字体
                it.tvUrlShape.text = ss
            }
            it.executePendingBindings()
        }
    }

    /**
     * The flag is read only inside convert, so changing it affects only rows that are bound
     * afterwards.
     */
    var isVip = false
}
