package com.ixnolia.yonetici;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Environment;
import android.text.InputType;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionTask3;
import unnamed.ActionTask4;
import unnamed.CartLoader;
import unnamed.CollectionUtils;
import unnamed.CustomerTypeSource;
import unnamed.FieldType;
import unnamed.FormDialog;
import unnamed.MapValueMapper;
import unnamed.Pair2;
import unnamed.RequestOptions;
import unnamed.ResultCallback;
import unnamed.ResultLauncher;
import unnamed.ScreenTask;
import unnamed.Unit;
import unnamed.y10;

/**
 * "Muhasebe": for a date range the takings by payment method, the shifts and pay of the salon and
 * kitchen staff (also as a CSV file) and the e-documents with their attachments; and the staff's wages.
 */
public final class MuhasebeActivity extends AppUtils {
    @Override
    public String getRoutePath() {
        return "/panel/muhasebe";
    }

    /** Builds the sections; the staff list and the range's summary fill theirs when they arrive. */
    @Override
    public void setupScreen() {
        LinearLayout content = content();
        content.addView(sectionTitle("Tarih aralığı"));
        content.addView(buttonRow(
                actionButton("Başlangıç: " + displayDate(this.startDate.format(this.dateFormatter)), null, new DateClick(this, true)),
                actionButton("Bitiş: " + displayDate(this.endDate.format(this.dateFormatter)), null, new DateClick(this, false))));
        TextView takings = makeNote(-7829368, "Yükleniyor…");
        content.addView(takings);
        content.addView(sectionTitle("Mesai ve hakediş"));
        content.addView(buttonRow(actionButton("Salon", null, new ShiftsClick(this, "salon")),
                actionButton("Mutfak", null, new ShiftsClick(this, "mutfak")),
                actionButton("CSV dışa aktar", null, new ShiftsClick(this, null))));
        content.addView(sectionTitle("Ücretler"));
        LinearLayout staffBox = new LinearLayout(this);
        staffBox.setOrientation(LinearLayout.VERTICAL);
        content.addView(staffBox);
        content.addView(sectionTitle("E-belgeler"));
        LinearLayout documentsBox = new LinearLayout(this);
        documentsBox.setOrientation(LinearLayout.VERTICAL);
        content.addView(documentsBox);
        request("calisanlar_listesi", new JSONObject(), new StaffLoaded(this, staffBox));
        request("muhasebe_ozet", range(), new SummaryLoaded(this, takings, documentsBox));
    }

    /** Class-init marker, read into unused locals. */
    public static final int DEFAULT_VALUE = 0;
    /** Class-init marker, read into unused locals. */
    public static final int MODE = 0;
    /** Class-init marker, read into unused locals. */
    public static final int STATE = 0;
    /** Writes the range's days as the server reads them (yyyy-MM-dd). */
    public java.time.format.DateTimeFormatter dateFormatter = DateTimeFormatter.ISO_LOCAL_DATE;
    /** The current employees (those who have not left), each a calisanlar_listesi map. */
    public java.lang.Object employees = new ArrayList();
    /** The range, from the first of this month to today until the user picks other days. */
    public java.time.LocalDate startDate = LocalDate.now().withDayOfMonth(1);
    public java.time.LocalDate endDate = LocalDate.now();
    /** What runs with the file that pickLauncher brings back (FilePickAction 3 sets it). */
    public java.lang.Object pickCallback;
    /** Picks one file of any type (launched with its media type) for an attachment. */
    public unnamed.ResultLauncher pickLauncher = registerLauncher(new Picked(this), new RequestOptions((byte) 3));
    public java.util.Map statusLabels = new LinkedHashMap(Map.of("taslak", "Taslak", "kuyrukta", "Kuyrukta",
            "gonderildi", "Gönderildi", "onaylandi", "Onaylandı", "reddedildi", "Reddedildi", "iptal", "İptal edildi"));
    public java.util.Map typeLabels = new LinkedHashMap(Map.of("e_fatura", "e-Fatura", "e_arsiv", "e-Arşiv",
            "e_adisyon", "e-Adisyon"));

    /** A yyyy-MM-dd day as the screen shows it, e.g. "01.12.2026". */
    public String displayDate(java.lang.Object a0) {
        return LocalDate.parse((String) a0, this.dateFormatter).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
    }

    /** Minutes as hours and minutes, e.g. 125 gives "2 sa 5 dk", 45 gives "45 dk". */
    public static String formatMinutes(java.lang.Object a0) {
        long minutes = (long) AppUtils.asDouble(a0);
        if (minutes < 60) {
            return minutes + " dk";
        }
        return minutes / 60 + " sa" + (minutes % 60 == 0 ? "" : " " + minutes % 60 + " dk");
    }

    /** The range as a request body. */
    public JSONObject range() {
        try {
            return new JSONObject().put("bas", this.startDate.format(this.dateFormatter)).put("bit", this.endDate.format(this.dateFormatter));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One line of an attached file. */
    public static TextView attachmentLabel(Context context, Map attachment) {
        return AppUtils.createText(context, "Ek: " + attachment.get("ad"), 12.0F, -9342598, false, 8);
    }

    /** The wage form of an employee; ActionTask4 9 checks the amount and saves it (calisan_kaydet). */
    public void openWage(Map employee) {
        FormDialog form = new FormDialog(this);
        form.addNote(-7829368, employee.get("adSoyad") + " · " + employee.get("tur"));
        Object wage = employee.get("ucret");
        EditText field = FormDialog.addTextField(form, "Ücret (TL)", wage == null ? "" : plain(wage), FieldType.SAYI, null, 0);
        field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        CustomerTypeSource type = form.addChoice("Ücret türü", (String) employee.get("ucretTuru"),
                Arrays.asList(new Pair2("aylik", "Aylık"), new Pair2("saatlik", "Saatlik")));
        FormDialog.showDialog(form, "Ücret", "Kaydet", null, new ActionTask4(field, this, employee, type, (byte) 9), 0);
    }

    /** A number without exponent or trailing zeros (1612.9, 160), as the CSV cells and the form show it. */
    public static String plain(Object value) {
        if (!(value instanceof Number)) {
            return value == null ? "" : String.valueOf(value);
        }
        return java.math.BigDecimal.valueOf(((Number) value).doubleValue()).stripTrailingZeros().toPlainString();
    }

    /**
     * Writes the range's shift and pay rows (muhasebe_mesai, every section) as a ";" separated file
     * with decimal commas (MapValueMapper 7 and 9) into the app's documents folder.
     */
    public File writeCsv(List people) throws IOException {
        ArrayList lines = new ArrayList();
        lines.add(Arrays.asList("Ad soyad", "No", "Tür", "Bölüm", "Mesai", "Dakika", "Geç", "Geç dk", "Ek dk",
                "Ücret türü", "Ücret", "Hakediş"));
        for (Object item : people) {
            Map person = (Map) item;
            lines.add(Arrays.asList(plain(person.get("adSoyad")), plain(person.get("no")), plain(person.get("tur")),
                    plain(person.get("bolum")), plain(person.get("mesai")), plain(person.get("dk")), plain(person.get("gec")),
                    plain(person.get("gecDk")), plain(person.get("ekDk")),
                    "saatlik".equals(person.get("ucretTuru")) ? "saatlik" : "aylık", plain(person.get("ucret")),
                    plain(person.get("hakedis"))));
        }
        File folder = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        File file = new File(folder != null ? folder : getFilesDir(), "muhasebe-" + this.startDate.format(this.dateFormatter)
                + "_" + this.endDate.format(this.dateFormatter) + ".csv");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The byte order mark lets spreadsheet programs read the Turkish letters as UTF-8.
            out.write(("\uFEFF" + CollectionUtils.joinToString(lines, "\n", new MapValueMapper((byte) 7), 30) + "\n")
                    .getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    /** Reads the screen again (after a save, a send or a cancel). */
    public static final class Reload implements y10 {
        public final MuhasebeActivity activity;

        public Reload(MuhasebeActivity activity) {
            this.activity = activity;
        }

        @Override
        public Object a(Object value) {
            this.activity.refresh();
            return Unit.INSTANCE;
        }
    }

    /** The staff list: keeps the current employees and draws each with its wage and a "Ücreti yaz" button. */
    public static final class StaffLoaded implements y10 {
        public final MuhasebeActivity activity;
        public final LinearLayout box;

        public StaffLoaded(MuhasebeActivity activity, LinearLayout box) {
            this.activity = activity;
            this.box = box;
        }

        @Override
        public Object a(Object reply) {
            ArrayList current = new ArrayList();
            for (Object item : AppUtils.asList(reply instanceof Map ? ((Map) reply).get("calisanlar") : null)) {
                if (((Map) item).get("ayrilma") == null) {
                    current.add(item);
                }
            }
            MuhasebeActivity activity = this.activity;
            activity.employees = current;
            if (current.isEmpty()) {
                this.box.addView(activity.makeNote(-7829368, "Çalışan yok; Çalışanlar ekranından ekleyin."));
            }
            for (Object item : current) {
                Map employee = (Map) item;
                LinearLayout card = activity.card(-1, -2039584);
                card.setPadding(activity.dp(12), activity.dp(8), activity.dp(12), activity.dp(8));
                card.addView(activity.createText(employee.get("adSoyad") + " · " + employee.get("tur"), 15.0F, TEXT_COLOR, true));
                Object wage = employee.get("ucret");
                card.addView(activity.createText(wage == null ? "Ücret yazılmadı" : AppUtils.formatMoney(wage) + " ("
                        + ("saatlik".equals(employee.get("ucretTuru")) ? "saatlik" : "aylık") + ")", 13.0F, -7829368, false));
                card.addView(activity.actionButton("Ücreti yaz", null, view -> activity.openWage(employee)));
                this.box.addView(card);
            }
            return Unit.INSTANCE;
        }
    }

    /** The range's summary: the takings line and the e-documents, each with its attachments. */
    public static final class SummaryLoaded implements y10 {
        public final MuhasebeActivity activity;
        public final TextView takings;
        public final LinearLayout documents;

        public SummaryLoaded(MuhasebeActivity activity, TextView takings, LinearLayout documents) {
            this.activity = activity;
            this.takings = takings;
            this.documents = documents;
        }

        @Override
        public Object a(Object reply) {
            Map summary = (Map) reply;
            List methods = AppUtils.asList(summary.get("odemeler"));
            this.takings.setText("Ciro " + AppUtils.formatMoney(summary.get("ciro")) + "\n" + (methods.isEmpty() ? "Ödeme yok."
                    : CollectionUtils.joinToString(methods, " · ", new MapValueMapper((byte) 8), 30)));
            List invoices = AppUtils.asList(summary.get("belgeler"));
            if (invoices.isEmpty()) {
                this.documents.addView(this.activity.makeNote(-7829368, "Bu aralıkta e-belge yok."));
            }
            for (Object item : invoices) {
                Map invoice = (Map) item;
                // The owner's panel may send a queued document at once ("Şimdi gönder").
                LinearLayout row = (LinearLayout) new ScreenTask(this.activity, true, (byte) 4).invoke(invoice);
                LinearLayout files = new LinearLayout(this.activity);
                files.setOrientation(LinearLayout.VERTICAL);
                for (Object attachment : AppUtils.asList(invoice.get("ekler"))) {
                    files.addView(attachmentLabel(this.activity, (Map) attachment));
                }
                row.addView(files);
                String id = String.valueOf((long) AppUtils.numberValue(invoice.get("id")));
                row.addView(this.activity.createButton("Ek ekle", null, new ActionTask3(this.activity, id, "e_belge", files, (byte) 18)));
                this.documents.addView(row);
            }
            return Unit.INSTANCE;
        }
    }

    /** "Salon"/"Mutfak" show that section's shifts and pay (CartLoader 13); without a section the CSV is written. */
    public static final class ShiftsClick implements View.OnClickListener, y10 {
        public final MuhasebeActivity activity;
        public final String section;

        public ShiftsClick(MuhasebeActivity activity, String section) {
            this.activity = activity;
            this.section = section;
        }

        @Override
        public void onClick(View view) {
            if (this.section == null) {
                this.activity.request("muhasebe_mesai", this.activity.range(), this);
                return;
            }
            try {
                this.activity.request("muhasebe_mesai", this.activity.range().put("bolum", this.section),
                        new CartLoader(this.activity, this.section, (byte) 13));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        /** The CSV's rows arrived. */
        @Override
        public Object a(Object people) {
            try {
                File file = this.activity.writeCsv(AppUtils.asList(people));
                this.activity.showMessage("CSV kaydedildi: " + file.getPath());
            } catch (IOException e) {
                this.activity.showMessage("CSV yazılamadı: " + e.getMessage());
            }
            return Unit.INSTANCE;
        }
    }

    /** The start or end day's picker; a start after the end (or the reverse) is refused. */
    public static final class DateClick implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
        public final MuhasebeActivity activity;
        public final boolean start;

        public DateClick(MuhasebeActivity activity, boolean start) {
            this.activity = activity;
            this.start = start;
        }

        @Override
        public void onClick(View view) {
            LocalDate day = this.start ? this.activity.startDate : this.activity.endDate;
            new DatePickerDialog(this.activity, this, day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth()).show();
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            LocalDate day = LocalDate.of(year, month + 1, dayOfMonth);
            MuhasebeActivity activity = this.activity;
            if (this.start ? day.isAfter(activity.endDate) : day.isBefore(activity.startDate)) {
                activity.showMessage("Başlangıç bitişten sonra olamaz.");
                return;
            }
            if (this.start) {
                activity.startDate = day;
            } else {
                activity.endDate = day;
            }
            activity.refresh();
        }
    }

    /** The file picker's answer goes to the waiting attachment (pickCallback). */
    public static final class Picked implements ResultCallback {
        public final MuhasebeActivity activity;

        public Picked(MuhasebeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(Object uri) {
            Object callback = this.activity.pickCallback;
            if (callback != null) {
                ((y10) callback).a(uri);
            }
        }
    }
}
