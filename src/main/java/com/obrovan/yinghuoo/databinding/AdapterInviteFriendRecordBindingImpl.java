/*
 * Concrete binding that shows one invite-friend record in four text views under the title layout:
 * invite user id, money, VIP creation time, and a settlement status label with its colour. setBean
 * registers the bean as observable slot 0, stores it and sets dirty bit 0x1. A change reported for
 * the whole bean sets the same bit, and invalidateAll sets 0x2. executeBindings takes a snapshot
 * of the flags and clears them. If either bit is set, it reads the bean once and writes all four
 * views together.
 */
package com.obrovan.yinghuoo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obrovan.yinghuoo.R;
import com.garsafen.chat.bean.InviteFriendRecordBean;

public class AdapterInviteFriendRecordBindingImpl extends AdapterInviteFriendRecordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are mapped by id; all five views (root at slot 0, texts at slots 1 to 4) are
        // found through their layout tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;

    public AdapterInviteFriendRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AdapterInviteFriendRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because the bean is the only observable that can be
        // registered.
        super(bindingComponent, root, 1
            , (LinearLayoutCompat) bindings[0]
            );
        // Each mapped view's marker tag is cleared after mapping, and setRootTag then links this
        // binding to the root view.
        this.llTitle.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit. It falls inside the 0x3 mask tested in
                // executeBindings, so every view is rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Variable id 4 is the only one this method treats as the bean; any other id returns
            // false and changes nothing.
            if (4 == variableId) {
                setBean((InviteFriendRecordBean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setBean(@Nullable InviteFriendRecordBean Bean) {
        // updateRegistration replaces any bean already observed in slot 0, so changes on the old
        // bean stop reaching onFieldChange.
        updateRegistration(0, Bean);
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding under the same id 4 that setVariable matches, then
        // schedules executeBindings.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable: the bean passed to setBean.
        switch (localFieldId) {
            case 0 :
                return onChangeBean((InviteFriendRecordBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBean(InviteFriendRecordBean Bean, int fieldId) {
        // A fieldId of 0 reports a change to the whole bean and marks it dirty. Any other property
        // id returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared inside the lock. A setBean call that arrives while
            // the views are being written sets a fresh bit and causes another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int beanSettlementStatus = 0;
        String beanInviteUserId = null;
        java.lang.String beanVipCreateTime = null;
        InviteFriendRecordBean bean = this.mBean;
        boolean beanSettlementStatus0 = false;
        java.lang.String beanMoney = null;
        int beanSettlementStatusMboundView4Color0MboundView4Color1 = 0;
        java.lang.String settlementStatusText = null;

        // Either bit 0x1 or 0x2 triggers a full re-read. For example, after invalidateAll the
        // flags are 0x2, 0x2 & 0x3 is 2, so every value is read and every view written.
        if ((dirtyFlags & 0x3L) != 0) {



            // With a null bean the strings stay null and the status stays 0, so the three text
            // views show empty text and the status takes the settlementStatus == 0 branch.
            if (bean != null) {
                // read bean.inviteUserId
                beanInviteUserId = bean.getInviteUserId();
                // read bean.money
                beanMoney = bean.getMoney();
                // read bean.vipCreateTime
                beanVipCreateTime = bean.getVipCreateTime();
                // read bean.settlementStatus
                beanSettlementStatus = bean.getSettlementStatus();
            }


            // read bean.settlementStatus == 0
            beanSettlementStatus0 = (beanSettlementStatus) == (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(beanSettlementStatus0) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // bean.settlementStatus == 0 ? settlement0 color : settlement1 color
                beanSettlementStatusMboundView4Color0MboundView4Color1 = ((beanSettlementStatus0) ? (getColorFromResource(mboundView4, R.color.invite_friend_record_settlement0)) : (getColorFromResource(mboundView4, R.color.invite_friend_record_settlement1)));
                // bean.settlementStatus == 0 ? unsettled : settled
                settlementStatusText = ((beanSettlementStatus0) ? ("\u672a\u7ed3\u7b97") : ("\u5df2\u7ed3\u7b97"));
        }
        // Status 0 selects the settlement0 colour and the first fixed label. Any other value,
        // including negative ones, selects the settlement1 colour and the second label.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, beanInviteUserId);
            TextViewBindingAdapter.setText(this.mboundView2, beanMoney);
            TextViewBindingAdapter.setText(this.mboundView3, beanVipCreateTime);
            TextViewBindingAdapter.setText(this.mboundView4, settlementStatusText);
            // The text colour is set on the same pass as the label, so the two always reflect the
            // same status.
            this.mboundView4.setTextColor(beanSettlementStatusMboundView4Color0MboundView4Color1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
