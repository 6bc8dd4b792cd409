package com.cyneria.coloo.ui.tab1;
// SKELETON: to be written
import com.cyneria.coloo.ui.OtherBaseActivity;
public class AwardActivity extends OtherBaseActivity {
}
