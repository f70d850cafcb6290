package base;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the app's AppCompat screens (ListCRSActivity's menu holds an appcompat SearchView). */
public class BaseActivity extends AppCompatActivity {
}
