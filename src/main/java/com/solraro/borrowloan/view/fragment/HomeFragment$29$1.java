package com.solraro.borrowloan.view.fragment;

import com.solraro.borrowloan.result.LimitResult;
import com.solraro.borrowloan.result.ResultHandler;

class HomeFragment$29$1 implements ResultHandler.OnHandleListener<LimitResult> {
    final /* synthetic */ HomeFragment$29 this$1;

    HomeFragment$29$1(HomeFragment$29 this$1) {
        this.this$1 = this$1;
    }

    /**
     * A null credit status moves the page to apply state 6. A status of "FAIL" sets both state and
     * step to 3. Any other status returns and leaves the page unchanged.
     */
    public void onSuccess(LimitResult mResult) {
        if (mResult.getCredit_status() != null) {
            if (mResult.getCredit_status().equals("FAIL")) {
                HomeFragment.setApplyState(this.this$1.this$0, 3);
                HomeFragment.setApplyStep(this.this$1.this$0, 3);
                HomeFragment.refreshHomePage(this.this$1.this$0);
                return;
            }
            return;
        }
        HomeFragment.setApplyState(this.this$1.this$0, 6);
        HomeFragment.refreshHomePage(this.this$1.this$0);
    }

    public void onError(String code, String message) {
    }

    public void onNetError() {
    }
}
