/*
 * Declares the repayment and loan-record endpoints that Retrofit turns into HTTP calls for
 * ApiMethod. Nine GET methods read bills, repayment plans, bank-card agreements and records. Two
 * POST methods create a repayment order and confirm it, sending their request object as a JSON
 * body. Every method takes a @HeaderMap, so each entry of the caller's map is sent as a header,
 * and each @Path value replaces the matching braces in the path. Each path begins with "/", so
 * Retrofit resolves it from the host root and drops any path segment of the base URL.
 */
package com.solraro.borrowloan.apiserver;

import com.solraro.borrowloan.api.ApiEnvironment;
import com.solraro.borrowloan.view.billcenter.bean.BankCardInfoRes;
import com.solraro.borrowloan.view.billcenter.bean.BillCenterBean;
import com.solraro.borrowloan.view.billcenter.bean.ConfirmOrderBean;
import com.solraro.borrowloan.view.billcenter.bean.LateRefundBean;
import com.solraro.borrowloan.view.billcenter.bean.PrePaymentBean;
import com.solraro.borrowloan.view.billcenter.bean.RefundOrderbean;
import com.solraro.borrowloan.view.billcenter.bean.RefundPlanList;
import com.solraro.borrowloan.view.billcenter.request.OrderApplyReq;
import com.solraro.borrowloan.view.billcenter.request.OrderConfirmReq;
import com.solraro.borrowloan.view.tradingrecord.bean.BorrowRecordBean;
import com.solraro.borrowloan.view.tradingrecord.bean.BorrowRecordDetailsBean;
import com.solraro.borrowloan.view.tradingrecord.bean.RefundRecordBean;
import com.solraro.borrowloan.view.tradingrecord.bean.RefundRecordDetailsBean;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

@ApiEnvironment(dev = "", preProduct = "https://203.0.113.10:6456/", product = "")
public interface ApiServer {

    /**
     * 待还订单信息
     * @param headers
     * @return
     */
    @GET("/consumption-gate/api/v2/bills/wait-repay")
    Observable<BillCenterBean> waitRepay(@HeaderMap Map<String, Object> headers);

    /**
     * 支持逾期的还款场景  逾期  逾期天数  逾期罚息  逾期费用
     * @param headers
     * @return
     */
    @GET("/consumption-gate/api/v2/bills/month-repay/stage")
    Observable<LateRefundBean> lateRefund(@HeaderMap Map<String, Object> headers);

    /**
     * 支持还款用系统对单笔借款进行提前还款使用。
     * @param headers
     * @return
     */
    @GET("/consumption-gate/api/v2/bills/before-repay/bill")
    Observable<PrePaymentBean> preRefund(@HeaderMap Map<String, Object> headers);

    /**
     * 还款计划
     * @param headers
     * @param billSeqNo
     * @return
     */
    @GET("/consumption-gate/api/v2/bills/repay-plan/{billSeqNo}")
    Observable<ArrayList<RefundPlanList>> preRefundPlan(@HeaderMap Map<String, Object> headers,
                                                        @Path("billSeqNo") String billSeqNo);

    /**
     * 获取用户快捷支付授权协议
     * @param headers
     * @return
     */
    @GET("/consumption-gate/api/v2/agreement/bankcards/info")
    Observable<ArrayList<BankCardInfoRes>> userBankCardInfo(@HeaderMap Map<String, Object> headers);

    /**
     * 申请还款/前置订单
     * @param queryBillParam
     * @return
     */
    @POST("/consumption-gate/api/v2/repays/order")
    Observable<RefundOrderbean> refundPreOrder(@HeaderMap Map<String, Object> headers,
                                               @Body OrderApplyReq queryBillParam);

    /**
     * 确认还款
     * @param headers
     * @param orderConfirmReq
     * @return
     */
    @POST("/consumption-gate/api/v2/repays/repayment")
    Observable<ConfirmOrderBean> confirmOrder(@HeaderMap Map<String, Object> headers,
                                              @Body OrderConfirmReq orderConfirmReq);

    /**
     * 还款记录信息查询
     *  @param headers
     * @return
     */
    @GET("/consumption-gate/api/v2/repays/repay-info")
    Observable<RefundRecordBean> querRefundRecord(@HeaderMap Map<String, Object> headers);

    /**
     *  还款记录
     *@param  headers
     *@return
     */
    @GET("/consumption-gate/api/v2/repays/repay-record")
    Observable<ArrayList<RefundRecordDetailsBean>> reFundRecordDetails(@HeaderMap Map<String, Object> headers);

    /**
     * 借款记录
     * @param headers
     * @return
     */
    @GET("/consumption-gate/api/v2/loans/records")
    Observable<ArrayList<BorrowRecordBean>> borrowRecordList(@HeaderMap Map<String, Object> headers);
    /**
     * 借款记录详情
     * @param headers
     * @param loan_id
     * @return
     */
    @GET("/consumption-gate/api/v2/loans/{loan_id}/details")
    Observable<BorrowRecordDetailsBean> borrowDetials(@HeaderMap Map<String,Object> headers,
                                                      @Path("loan_id") String loan_id);
}
