/*
 * Shows a ticket's number, count and place name passed in by the caller, and draws a 400 by 400 QR
 * code of the order's object id. onCreate reads four intent extras and fills the text views after
 * Butter Knife binds them. It then encodes objId with ZXing and copies the bit matrix into a
 * bitmap.
 */
package com.dalvaren.yglx.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvaren.yglx.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class GenQrActivity extends Activity {
    @Bind(R.id.qrpic)
    ImageView qrPic;
    @Bind(R.id.qr_Ticket_Id)
    TextView TicketId;
    @Bind(R.id.qr_Ticket_Count)
    TextView TicketCount;
    @Bind(R.id.qr_Ticket_Sce_Name)
    TextView ScenceName;
    //返回
    @OnClick(R.id.qrBack)
    public void qr_back() {
        finish();
    }
    private String ticketId="";
    private Integer ticket_count=0;
    private String scence_Name="";
    private String objId="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gen_qr);
        ButterKnife.bind(this);
        objId=getIntent().getStringExtra("objId");
        ticketId=getIntent().getStringExtra("ticketNum");
        // ticketCount defaults to 0 when the caller leaves it out.
        ticket_count=getIntent().getIntExtra("ticketCount",0);
        scence_Name=getIntent().getStringExtra("scenceName");

        TicketId.setText(ticketId);
        TicketCount.setText(String.valueOf(ticket_count));
        ScenceName.setText(scence_Name);
        // The ticket's QR code holds the order's object id, which the admin's scan looks up.
        try {
            // The size is fixed at 400 by 400; an encoding failure is only logged and leaves the
            // image unset.
            BitMatrix matrix = new QRCodeWriter().encode(objId, BarcodeFormat.QR_CODE, 400, 400);
            int[] pixels = new int[400 * 400];
            for (int i = 0; i < pixels.length; i++) {
                // Pixels are row-major: x is i % 400 and y is i / 400, so i = 401 gives x 1, y 1.
                // Set modules become black and the rest white.
                pixels[i] = matrix.get(i % 400, i / 400) ? Color.BLACK : Color.WHITE;
            }
            qrPic.setImageBitmap(Bitmap.createBitmap(pixels, 400, 400, Bitmap.Config.ARGB_8888));
        } catch (WriterException e) {
            Log.e("GenQr", e.toString());
        }
    }

    @Override
    public void finish() {
        super.finish();
    }
}
