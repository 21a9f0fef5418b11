/*
 * A base fragment that inflates its data-binding layout, ties it to the view lifecycle and gets
 * its view model from createViewModel, all in onCreateView. onResume then fires the one-time
 * first-visible hook and reports whether a network is connected. Subclasses supply getLayoutId and
 * may override the two hooks. mDataBinding and mViewModel are set only once onCreateView has run.
 */
package com.garsafen.base

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.garsafen.base.viewmodel.BaseViewModel

/**
 * A fragment that binds [getLayoutId] and creates its [VM]; [onFragmentFirstVisible] runs once, the
 * first time the page is shown, and [networkStatusMonitor] hears the network state each time it is.
 */
abstract class BaseLazyFragment<B : ViewDataBinding, VM : BaseViewModel<*>> : Fragment() {

    lateinit var mDataBinding: B
    lateinit var mViewModel: VM
    /**
     * Cleared on the first onResume. It is a fragment field that onCreateView does not reset, so a
     * recreated view does not fire onFragmentFirstVisible again.
     */
    private var firstVisible = true

    abstract fun getLayoutId(): Int

    open fun onFragmentFirstVisible() {}

    open fun networkStatusMonitor(isAvailable: Boolean) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // Lets LiveData in the layout follow the view's lifecycle rather than the fragment's, so
        // bindings stop when the view is destroyed.
        mDataBinding.lifecycleOwner = viewLifecycleOwner
        mViewModel = createViewModel(this, javaClass)
        return mDataBinding.root
    }

    override fun onResume() {
        super.onResume()
        if (firstVisible) {
            firstVisible = false
            onFragmentFirstVisible()
        }
        // A null activeNetworkInfo compares unequal to true, so with no network the hook gets
        // false.
        val connectivity = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        networkStatusMonitor(connectivity.activeNetworkInfo?.isConnected == true)
    }
}
