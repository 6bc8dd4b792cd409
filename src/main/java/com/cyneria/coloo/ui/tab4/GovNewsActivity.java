package com.cyneria.coloo.ui.tab4;
// SKELETON: to be written
import com.cyneria.coloo.ui.OtherBaseActivity;
public class GovNewsActivity extends OtherBaseActivity {
}
