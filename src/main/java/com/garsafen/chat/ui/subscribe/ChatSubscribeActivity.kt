/*
 * Builds its layout in code: a horizontal plan list above a pay button. Plans load once from the
 * server for the entry in the intent, and the first plan is preselected. A tap moves the
 * selection, and pay starts billing for the selected plan. A paid purchase fetches the user again
 * before returning OK, so the caller finds the new user in GlobalConfig.
 */
package com.garsafen.chat.ui.subscribe

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garsafen.base.view.TitleBar
import com.garsafen.billing.BillingClient
import com.garsafen.chat.adapter.ChatSubscribePayAdapter
import com.garsafen.chat.bean.PriceTagsBean
import com.garsafen.chat.bean.SubscribeEntryEnum
import com.garsafen.chat.login.UserInfoManage
import com.garsafen.chat.net.ApiService
import com.google.gson.reflect.TypeToken
import com.obrovan.yinghuoo.R

/**
 * The subscription page: the plans the server offers, one picked, and the pay button; a paid
 * purchase refreshes the user and returns OK.
 */
class ChatSubscribeActivity : AppCompatActivity() {

    /**
     * The adapter holds this same list, so the page updates by clearing and refilling it, then
     * calling notifyDataSetChanged.
     */
    val plans = mutableListOf<PriceTagsBean>()
    val adapter = ChatSubscribePayAdapter(plans)
    lateinit var payButton: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@ChatSubscribeActivity, RecyclerView.HORIZONTAL, false)
            adapter = this@ChatSubscribeActivity.adapter
        }
        payButton = TextView(this).apply {
            setText(R.string.subscribe)
            setTextColor(getColor(R.color.theme_font_color))
            setBackgroundResource(R.drawable.theme_ripple_submit_bg)
            gravity = Gravity.CENTER
            setOnClickListener { pay() }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFF151822.toInt())
            addView(TitleBar(this@ChatSubscribeActivity).apply { title = "开通会员" })
            addView(list)
            // The height is 48 times the density taken as an int; for example, density 3.0 gives
            // 144 px.
            addView(payButton, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 48 * resources.displayMetrics.density.toInt()))
        })
        adapter.setOnItemClickListener { _, _, position -> select(position) }
        ApiService.post("/vip/plans", mapOf("entry" to intent.getStringExtra(KEY_ENTRY))) { data ->
            val type = object : TypeToken<List<PriceTagsBean>>() {}.type
            plans.clear()
            // A missing list parses as an empty one.
            plans.addAll(ApiService.gson.fromJson<List<PriceTagsBean>>(data.optJSONArray("list")?.toString() ?: "[]", type))
            // On an empty list, select(0) marks nothing, so pay does nothing until plans exist.
            select(0)
        }
    }

    private fun select(position: Int) {
        // When the position is in range, exactly one plan is selected after each call.
        plans.forEachIndexed { index, plan -> plan.isSelected = index == position }
        adapter.notifyDataSetChanged()
    }

    private fun pay() {
        // isSelected is compared with true, so a null flag counts as unselected; with no plan
        // selected, the tap is ignored.
        val plan = plans.firstOrNull { it.isSelected == true } ?: return
        BillingClient.pay(this, plan.title) { paid ->
            if (paid) {
                // getUserInfo calls back only on success, so if the refresh fails the page stays
                // open without a result.
                UserInfoManage.getUserInfo {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            } else {
                // Any unpaid outcome keeps the page open, so the user can try again.
                Toast.makeText(this, "支付未完成", Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        const val KEY_ENTRY = "entry"

        fun startActivity(activity: Activity, requestCode: Int, entry: SubscribeEntryEnum) {
            // The result returns to the caller's onActivityResult with this request code.
            activity.startActivityForResult(
                Intent(activity, ChatSubscribeActivity::class.java).putExtra(KEY_ENTRY, entry.name),
                requestCode
            )
        }
    }
}
