/*
 * A generic activity base. onCreate inflates the layout through data binding, ties the binding to
 * the activity's lifecycle, builds the view model from the subclass's second type argument, and
 * only then calls initView, so initView can use both lateinit fields. createViewModel walks up the
 * class chain to the first parameterized superclass and reads its type arguments.
 */
package com.garsafen.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.garsafen.base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * An activity that binds [getLayoutId], creates the view model of its [VM] type, then calls [initView].
 */
abstract class BaseActivity<B : ViewDataBinding, VM : BaseViewModel<*>> : AppCompatActivity() {

    lateinit var mDataBinding: B
    lateinit var mViewModel: VM

    abstract fun getLayoutId(): Int

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = DataBindingUtil.setContentView(this, getLayoutId())
        // lifecycleOwner lets LiveData bound in the layout update the views only while the
        // activity is active.
        mDataBinding.lifecycleOwner = this
        mViewModel = createViewModel(this, javaClass)
        initView()
    }
}

/** The view model of the type given as the second type argument of [type]'s generic base class. */
@Suppress("UNCHECKED_CAST")
internal fun <VM : ViewModel> createViewModel(owner: ViewModelStoreOwner, type: Class<*>): VM {
    var cls: Class<*>? = type
    // Stops at the nearest parameterized superclass, so an intermediate generic base would supply
    // its own type arguments instead of BaseActivity's.
    while (cls != null && cls.genericSuperclass !is ParameterizedType) cls = cls.superclass
    // Index 1 is VM in BaseActivity<B, VM>; with no parameterized superclass, cls!! throws
    // NullPointerException.
    val argument = (cls!!.genericSuperclass as ParameterizedType).actualTypeArguments[1]
    // A generic view-model type such as Foo<Bar> is reduced to its raw class Foo.
    val vmClass = (if (argument is ParameterizedType) argument.rawType else argument) as Class<ViewModel>
    // NewInstanceFactory needs a public no-argument constructor; the instance is kept in the
    // owner's ViewModelStore, so an activity recreated after a configuration change gets the same
    // view model.
    return ViewModelProvider(owner, ViewModelProvider.NewInstanceFactory()).get(vmClass) as VM
}
