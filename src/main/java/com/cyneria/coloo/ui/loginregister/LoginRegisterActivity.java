package com.cyneria.coloo.ui.loginregister;
// SKELETON: to be written
import com.cyneria.coloo.ui.OtherBaseActivity;
public class LoginRegisterActivity extends OtherBaseActivity {
}
