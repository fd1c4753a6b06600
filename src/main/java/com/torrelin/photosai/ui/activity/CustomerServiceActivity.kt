/*
 * Lists the customer service menu entries from MenuProvider and routes each tap by the entry's
 * displayed name. One name opens the feedback flow, another shows a dialog for the refund form,
 * and any other name does nothing.
 */
package com.torrelin.photosai.ui.activity

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.torrelin.photosai.base.BaseActivity
import com.torrelin.photosai.databinding.ActivityCustomerServiceBinding
import com.torrelin.photosai.repo.provider.FeedbackProvider
import com.torrelin.photosai.repo.provider.MenuProvider
import com.torrelin.photosai.ui.adapter.CustomerServiceAdapter
import com.torrelin.photosai.ui.dialog.MenuDetailsDialog

class CustomerServiceActivity: BaseActivity() {
    private lateinit var binding: ActivityCustomerServiceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCustomerServiceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {

        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.recyclerService.layoutManager = LinearLayoutManager(this)
        val customerServiceAdapter = CustomerServiceAdapter()
        binding.recyclerService.adapter = customerServiceAdapter
        customerServiceAdapter.setList(MenuProvider.getCustomerServiceMenuList())
        customerServiceAdapter.setOnItemClickListener { adapter, view, position ->
            val menuName = customerServiceAdapter.getItem(position).menuName
            // Matching uses the exact menu text, so these literals must match the names
            // MenuProvider returns, or the entry stops responding without any error.
            if (menuName == "联系我们") {
                FeedbackProvider.openFeedback()
            } else if (menuName == "退款申请") {
                // The dialog gets the form address and title through newInstance, then is shown
                // under a fixed tag in this activity's fragment manager.
                MenuDetailsDialog().newInstance("https://refund-form.example/apply", "退款申请").show(supportFragmentManager, "MenuDetailsDialog")
            }
        }
    }
}
