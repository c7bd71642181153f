// Stand-in for QMUI arch (com.qmuiteam:arch), which no registry here serves: only the members this app calls.
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class QMUIActivity extends AppCompatActivity {
}
