package com.billing.yemensoft.ysutilitymobilepayment;

import com.billing.yemensoft.ysutilitymobilepayment.Login.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class StartTest extends AppTestBase {

    @Test
    public void splashLeadsToTheLoginScreenWithTheDemoValues() {
        LoginActivity login = AppStart.launch();
        assertEquals("Demo ver:1.10.0", text(login, R.id.tv_app_ver));
        assertEquals("1", text(login, R.id.ed_brnNo));
        assertEquals("1", text(login, R.id.customerid));
        assertEquals("111111", text(login, R.id.password));
        assertFalse(login.findViewById(R.id.password).isEnabled());
    }
}
