/*
 * Opens the verification wizard at a step chosen by the caller and fills the identity fields from
 * a customer passed as JSON. The step is written to startStep only after the parent has read its
 * own extras. The name and number are written only after the parent has prepared its views, so
 * these values win over anything set there.
 */
package com.solraro.borrowloan.view.verify;

import com.solraro.borrowloan.result.UserResult;
import com.google.gson.Gson;

/**
 * The verification wizard as the home page opens it: at the step its "state" extra names (0 the
 * identity, 4 and 5 the basic information and carrier, i.e. the authorisations), with the
 * customer ("userJson") filling in what is already known of the identity.
 */
public class VerifyActivity extends WaterVerifyActivity {

    private UserResult userResult;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Any other state, including the -1 default, leaves startStep as it is, so the parent can
        // pick the step from the account's progress.
        int state = getIntent().getIntExtra("state", -1);
        if (state == 0) {
            startStep = STEP_IDCARD;
        } else if (state == 4 || state == 5) {
            startStep = STEP_AUTH;
        }
        String userJson = getIntent().getStringExtra("userJson");
        if (userJson != null) {
            userResult = new Gson().fromJson(userJson, UserResult.class);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (userResult != null) {
            if (userResult.getName() != null) {
                name_et.setText(userResult.getName());
            }
            if (userResult.getIdCardNo() != null) {
                number_et.setText(userResult.getIdCardNo());
            }
        }
    }
}
