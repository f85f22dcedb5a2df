/*
 * Loads the template, then any earlier answers; startForm then gives every question an answer row
 * and shows the first section by sequence. Each Next checks the section's required questions,
 * pushes the section on visitedSections and shows nextSection(), which reads optionNextSection as
 * rebuilt by followOptions from the stored answers. Back pops that stack. On the last section,
 * submit collects the answers along the route, scores a quiz, runs the duplicate check when a
 * primary field exists, and saves. Camera, file and client results come back through
 * onActivityResult to the question held in pendingQuestion.
 */
package fenbevia.co.in.sensephone.formsV2;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.FillDynamicFormBinding;
import app.form.UserSession;
import app.sync.ClientDataRepository;
import app.sync.FormRepository;
import app.util.AppUtils;
import app.util.DateFormats;
import dynamicform.ui.FormFieldAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.DupCheckResult;
import fenbevia.co.in.sensephone.model.Photo;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.ui2.GPSCameraActivity;
import fenbevia.co.in.sensephone.ui3.nav_client.ClientSearchActivityV2;
import forms.Attachment;
import forms.CompletedForm;
import forms.CompletedFormOption;
import forms.CompletedFormQuestion;
import forms.DynamicForm;
import forms.DynamicFormQuestion;
import forms.DynamicFormScore;
import forms.DynamicFormSectionMetaData;
import forms.FormOptionValueEntity;
import permissions.dispatcher.PermissionRequest;

/**
 * Fills one dynamic form (extra "selectedFormTemplateId"), section by section, or reopens a filled
 * one (extra "completedFormId"). A chosen option may name the next section; otherwise the
 * section's own next section, or the one after it, follows; "TERMINATE" or the last section ends
 * the form. Required questions of a section must be answered before moving on. On submit, a form
 * with primary fields is checked for duplicates, then saved (and synced by the repository); the
 * caller gets RESULT_OK with the completed form id, or 900 when the user leaves without saving.
 */
public class FillDynamicFormActivity extends AppCompatActivity {

    /** Result code for "left without saving"; the callers keep their screen open on it. */
    static final int RESULT_NOT_FILLED = 900;
    /**
     * Request codes for the camera, the file chooser and the client search; a camera result is
     * also accepted only when its result code equals REQUEST_CAMERA.
     */
    static final int REQUEST_CAMERA = 436;
    static final int REQUEST_FILE = 1235;
    static final int REQUEST_CLIENT = 1236;
    /**
     * A section id value that ends the form wherever it appears as a next section.
     */
    private static final String TERMINATE = "TERMINATE";

    ClientDataRepository clientDataRepository;
    UserSession userSession;
    FormRepository formRepository;

    private FillDynamicFormBinding binding;
    private FormFieldAdapter adapter;
    private DynamicForm form;
    private CompletedForm completedForm;
    /**
     * Holds the answers of every question in the form, keyed by question id. After startForm every
     * question has one, including questions of sections never shown, so lookups here return a row.
     */
    private final HashMap<String, CompletedFormQuestion> answers = new HashMap<>();
    private final List<DynamicFormSectionMetaData> sections = new ArrayList<>();
    /**
     * Holds the sections left by Next, most recent first; Back pops from here, and answersOnPath
     * reads it as the route taken.
     */
    private final Deque<DynamicFormSectionMetaData> visitedSections = new ArrayDeque<>();
    private DynamicFormSectionMetaData currentSection;
    /**
     * The next section named by a chosen option on the current section, or null; when set it
     * overrides the section's own next section.
     */
    private String optionNextSection;
    /**
     * The question whose camera, file or client request is outstanding; onActivityResult attaches
     * the result to it.
     */
    private DynamicFormQuestion pendingQuestion;
    private String templateId;
    private String completedFormId;
    private Location lastLocation;
    private Task task;
    private String rescheduleDate;
    /**
     * When set, answers are shown without editing, and the last section gets no Next button.
     */
    private boolean readOnly;

    /**
     * What the question rows ask of the form: open the camera, a file chooser or the client
     * search for a question, and follow a picked option.
     */
    public interface FormFieldCallbacks {
        void onCameraClick(DynamicFormQuestion field);

        void onFileClick(DynamicFormQuestion field);

        void onClientClick(DynamicFormQuestion field);

        void onOptionsSelected(DynamicFormQuestion field, List<FormOptionValueEntity> selected);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FillDynamicFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ((ApplicationClass) getApplication()).getAppComponent().inject(this);
        Intent intent = getIntent();
        templateId = intent.getStringExtra("selectedFormTemplateId");
        completedFormId = intent.getStringExtra("completedFormId");
        lastLocation = intent.getParcelableExtra("lastLocation");
        task = (Task) intent.getSerializableExtra("ect");
        rescheduleDate = intent.getStringExtra("rescheduleDate");
        readOnly = intent.getBooleanExtra("readOnly", false);

        adapter = new FormFieldAdapter(this, getSupportFragmentManager(), new FieldCallbacks(), clientDataRepository);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.backButton.setOnClickListener(this::onBackClick);
        binding.closeButton.setOnClickListener(this::onCloseClick);
        binding.nextButton.setOnClickListener(this::onNextClick);
        binding.formScoreLayout.setVisibility(View.GONE);

        // Without a template id nothing is loaded, and the screen only shows the retry message.
        if (templateId == null) {
            AppUtils.showMessageDialog(this, getString(R.string.please_try_again), true);
            return;
        }
        // Any completed form is fetched only after the template has loaded, because startForm
        // walks the template's sections.
        formRepository.fetchDynamicFormAsync(templateId).addOnCompleteListener(this, this::onFormLoaded);
    }

    private void onFormLoaded(com.google.android.gms.tasks.Task<DynamicForm> result) {
        // A failed task or a null form shows the task's exception message when there is one, and
        // otherwise the retry text.
        if (!result.isSuccessful() || result.getResult() == null) {
            String message = result.getException() != null ? result.getException().getMessage() : getString(R.string.please_try_again);
            AppUtils.showMessageDialog(this, message, true);
            return;
        }
        form = result.getResult();
        binding.titleTv.setText(form.formTitle);
        binding.descriptionTv.setText(form.formDescription);
        if (form.sections != null) sections.addAll(form.sections);
        // Sections, and below them questions, are ordered by sequence number, with null sorting as
        // 0. Example: seqNumber 2, null, 1 orders as null, 1, 2. sections.get(0) is then the first
        // section shown, and the fallback next section follows this order.
        sections.sort(Comparator.comparing(s -> s.seqNumber == null ? 0 : s.seqNumber));
        for (DynamicFormSectionMetaData section : sections) {
            if (section.questions != null) {
                section.questions.sort(Comparator.comparing(q -> q.sequence == null ? 0 : q.sequence));
            }
        }
        // Reopening keeps the stored form and its id, while a new fill gets a fresh one.
        if (completedFormId != null) {
            formRepository.fetchCompletedFormAsync(completedFormId).addOnCompleteListener(this, this::onCompletedFormLoaded);
        } else {
            completedForm = newCompletedForm();
            startForm();
        }
    }

    private void onCompletedFormLoaded(com.google.android.gms.tasks.Task<CompletedForm> result) {
        if (!result.isSuccessful() || result.getResult() == null) {
            AppUtils.showMessageDialog(this, getString(R.string.please_try_again), true);
            return;
        }
        completedForm = result.getResult();
        if (completedForm.questions != null) {
            for (CompletedFormQuestion answer : completedForm.questions) {
                // Stored answers are keyed by question id, so startForm adds rows only for the
                // questions they lack.
                answers.put(answer.questionId, answer);
            }
        }
        startForm();
    }

    /**
     * Creates a new completed form with a random id. It is stamped with the current time for
     * creation, modification and its date text, and it carries the task id from the "ect" extra
     * and the last location when one was passed.
     */
    private CompletedForm newCompletedForm() {
        CompletedForm filled = new CompletedForm();
        long now = System.currentTimeMillis();
        filled.completedFormId = UUID.randomUUID().toString();
        filled.formTemplateId = form.formTemplateID;
        filled.formTitle = form.formTitle;
        filled.taskId = task != null ? task.taskID : null;
        filled.date = DateFormats.DATE_FORMAT.format(now);
        filled.createdTs = now;
        filled.lastModifiedTs = now;
        if (lastLocation != null) {
            filled.latitude = lastLocation.getLatitude();
            filled.longitude = lastLocation.getLongitude();
        }
        return filled;
    }

    /** Every question gets an answer row, so each question row can bind to one. */
    private void startForm() {
        for (DynamicFormSectionMetaData section : sections) {
            if (section.questions == null) continue;
            for (DynamicFormQuestion question : section.questions) {
                // Each missing answer row is tied to the completed form's id, so a reopened form
                // only gains rows for questions added since.
                if (!answers.containsKey(question.questionID)) {
                    CompletedFormQuestion answer = new CompletedFormQuestion();
                    answer.questionId = question.questionID;
                    answer.completedFormId = completedForm.completedFormId;
                    answers.put(question.questionID, answer);
                }
            }
        }
        // A form with no sections stops here with the retry message.
        if (sections.isEmpty()) {
            AppUtils.showMessageDialog(this, getString(R.string.please_try_again), true);
            return;
        }
        showSection(sections.get(0));
    }

    private void showSection(DynamicFormSectionMetaData section) {
        currentSection = section;
        // The option route is cleared and rebuilt from the stored answers, so a section revisited
        // through Back leads where its current answers point.
        optionNextSection = null;
        List<DynamicFormQuestion> questions = section.questions != null ? section.questions : new ArrayList<>();
        // Options picked earlier on this section still decide where it leads.
        for (DynamicFormQuestion question : questions) {
            followOptions(question, answers.get(question.questionID).options);
        }
        adapter.setData(questions, answers, readOnly);
        binding.scrollView.scrollTo(0, 0);
        updateNextButton();
    }

    private void updateNextButton() {
        // The label is Submit when the current section is the last on its route, and Next
        // otherwise; in read-only mode that last button is hidden.
        binding.nextButton.setText(nextSection() == null ? R.string.submit : R.string.next);
        binding.nextButton.setVisibility(readOnly && nextSection() == null ? View.GONE : View.VISIBLE);
    }

    /**
     * The section after the current one: an option's next section, else the section's own, else
     * the following one by sequence; null when the form ends here.
     */
    DynamicFormSectionMetaData nextSection() {
        // A name that matches no section falls through to sequence order. Example: for sections A,
        // B, C, a next value of "C" on A gives C, "X" gives B, and from C with nothing set the
        // result is null.
        String next = optionNextSection != null ? optionNextSection : currentSection.nextSection;
        if (next != null && !next.isEmpty()) {
            if (next.equals(TERMINATE)) return null;
            for (DynamicFormSectionMetaData section : sections) {
                if (next.equals(section.formSectionId)) return section;
            }
        }
        // currentSection always comes from sections, so indexOf finds it.
        int index = sections.indexOf(currentSection);
        return index + 1 < sections.size() ? sections.get(index + 1) : null;
    }

    private void followOptions(DynamicFormQuestion question, List<CompletedFormOption> chosen) {
        // Checkbox questions never route, and only the first chosen option is compared, by value.
        if (chosen == null || chosen.isEmpty() || question.options == null || question.questionType.equals("cb")) return;
        // If several options share that value, the last one with a next section wins; across
        // questions, a later question in the section overrides an earlier one, because callers
        // walk the questions in order.
        for (FormOptionValueEntity option : question.options) {
            if (option.optionValue.equals(chosen.get(0).optionValue) && option.nextSection != null && !option.nextSection.isEmpty()) {
                optionNextSection = option.nextSection;
            }
        }
    }

    /**
     * Photo and file questions need at least one file, choice questions ("cb", "dd", "mChoice") at
     * least one option, and every other type non-blank text, so "  " counts as unanswered. A null
     * answer is always unanswered.
     */
    static boolean isAnswered(DynamicFormQuestion question, CompletedFormQuestion answer) {
        if (answer == null) return false;
        switch (question.questionType) {
            case "photo":
            case "file":
                return answer.files != null && !answer.files.isEmpty();
            case "cb":
            case "dd":
            case "mChoice":
                return answer.options != null && !answer.options.isEmpty();
            default:
                return answer.questionValue != null && !answer.questionValue.trim().isEmpty();
        }
    }

    /** The required questions of the section left unanswered, by question id. */
    HashMap<String, DynamicFormQuestion> missingAnswers(DynamicFormSectionMetaData section) {
        HashMap<String, DynamicFormQuestion> missing = new HashMap<>();
        if (section.questions == null) return missing;
        for (DynamicFormQuestion question : section.questions) {
            // Only a required flag of exactly TRUE counts; null means the question is optional.
            if (Boolean.TRUE.equals(question.required) && !isAnswered(question, answers.get(question.questionID))) {
                missing.put(question.questionID, question);
            }
        }
        return missing;
    }

    private void onNextClick(View view) {
        HashMap<String, DynamicFormQuestion> missing = missingAnswers(currentSection);
        // The set is passed on every click, so the adapter receives an empty set once every
        // required question is answered.
        adapter.setRequiredErrors(missing);
        if (!missing.isEmpty()) {
            AppUtils.showMessageDialog(this, getString(R.string.please_fill_all_required_fields), false);
            return;
        }
        DynamicFormSectionMetaData next = nextSection();
        if (next != null) {
            // The section is pushed before the next one is shown, so Back returns here and
            // answersOnPath includes this section.
            visitedSections.push(currentSection);
            showSection(next);
        } else if (readOnly) {
            finish();
        } else {
            submit();
        }
    }

    private void onBackClick(View view) {
        // Back pops to the previous section on the route. The section left is not kept, so its
        // answers stay in answers but drop out of answersOnPath unless it is visited again.
        if (!visitedSections.isEmpty()) {
            showSection(visitedSections.pop());
        } else {
            leaveWithoutSaving();
        }
    }

    private void onCloseClick(View view) {
        leaveWithoutSaving();
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the on-screen Back.
        onBackClick(null);
    }

    private void leaveWithoutSaving() {
        // Callers receive 900 with no data.
        setResult(RESULT_NOT_FILLED);
        finish();
    }

    /** The answers of the sections the user went through, in order; skipped sections are left out. */
    private List<CompletedFormQuestion> answersOnPath() {
        // The deque lists the latest section first, so reversing it gives route order. Example:
        // after visiting A then B and now on C, the deque holds B, A, and the path is A, B, C.
        List<DynamicFormSectionMetaData> path = new ArrayList<>(visitedSections);
        java.util.Collections.reverse(path);
        path.add(currentSection);
        List<CompletedFormQuestion> list = new ArrayList<>();
        for (DynamicFormSectionMetaData section : path) {
            if (section.questions == null) continue;
            for (DynamicFormQuestion question : section.questions) {
                list.add(answers.get(question.questionID));
            }
        }
        return list;
    }

    private void submit() {
        // The button is disabled to stop a second submit while the tasks run; it is re-enabled
        // when saving fails or the duplicate dialog is cancelled.
        binding.nextButton.setEnabled(false);
        // The answers must be set before scoreForm, which counts only the answers in this list.
        completedForm.questions = answersOnPath();
        completedForm.lastModifiedTs = System.currentTimeMillis();
        if (form.isQuizMode == 1) scoreForm();
        // A primary question anywhere in the form triggers the check, even one on a section off
        // the route.
        if (hasPrimaryField()) {
            formRepository.checkDuplicateForm(completedForm).addOnCompleteListener(this, this::onDuplicateChecked);
        } else {
            save();
        }
    }

    private boolean hasPrimaryField() {
        for (DynamicFormSectionMetaData section : sections) {
            if (section.questions == null) continue;
            for (DynamicFormQuestion question : section.questions) {
                if (question.primaryField) return true;
            }
        }
        return false;
    }

    /**
     * A duplicate is still saved, marked as one, after the user is told; a check that could not
     * run (offline) leaves the form to be checked by the server on sync.
     */
    private void onDuplicateChecked(com.google.android.gms.tasks.Task<DupCheckResult> result) {
        if (result.isSuccessful() && result.getResult() != null) {
            // A completed check records that it ran and what it found. A failed check leaves both
            // flags as they were, so a reopened form keeps its earlier verdict.
            completedForm.isDupPerformDone = true;
            completedForm.isDuplicate = result.getResult().isDuped();
        }
        if (completedForm.isDuplicate) {
            // The check's own message is shown when present, and otherwise the local duplicate
            // text.
            String message = result.isSuccessful() && result.getResult() != null && result.getResult().getMessage() != null ? result.getResult().getMessage() : getString(R.string.duplicate_form);
            new AlertDialog.Builder(this)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.submit, (dialog, which) -> save())
                    .setNegativeButton(R.string.cancel, (dialog, which) -> binding.nextButton.setEnabled(true))
                    .show();
        } else {
            save();
        }
    }

    /** The quiz score: the points of questions answered with a correct option, and its band's result. */
    private void scoreForm() {
        int score = 0;
        for (DynamicFormSectionMetaData section : sections) {
            if (section.questions == null) continue;
            for (DynamicFormQuestion question : section.questions) {
                CompletedFormQuestion answer = answers.get(question.questionID);
                // Only questions with a score, template options and chosen options can add points.
                if (question.score == null || question.options == null || answer.options == null || answer.options.isEmpty()) continue;
                // Answers of sections off the route are ignored.
                if (!completedForm.questions.contains(answer)) continue;
                // Every chosen option must match, by value, a template option marked correct
                // (correct == 1). Example: a question worth 5 with both chosen options correct
                // adds 5, while one wrong choice out of two adds 0.
                boolean correct = true;
                for (CompletedFormOption chosen : answer.options) {
                    boolean found = false;
                    for (FormOptionValueEntity option : question.options) {
                        if (option.optionValue.equals(chosen.optionValue) && option.correct != null && option.correct == 1) found = true;
                    }
                    correct &= found;
                }
                if (correct) score += question.score;
            }
        }
        completedForm.formScore = score;
        completedForm.result = null;
        if (form.scores != null) {
            // Bands are inclusive at both ends and checked in order, so the last matching band
            // wins and a score outside every band leaves the result null. Example: a score of 7
            // with a band of 5..10 gets that band's result.
            for (DynamicFormScore band : form.scores) {
                if (band.low != null && band.high != null && score >= band.low && score <= band.high) {
                    completedForm.result = band.result;
                }
            }
        }
    }

    private void save() {
        formRepository.saveFormCompletion(completedForm).addOnCompleteListener(this, this::onSaved);
    }

    private void onSaved(com.google.android.gms.tasks.Task<Boolean> result) {
        // On failure the form stays open with its button enabled, so the user can try again.
        if (!result.isSuccessful()) {
            AppUtils.showMessageDialog(this, getString(R.string.please_try_again), false);
            binding.nextButton.setEnabled(true);
            return;
        }
        // A quiz shows its score in place of the questions and returns only when Done is tapped.
        if (form.isQuizMode == 1) {
            binding.formScoreLayout.setVisibility(View.VISIBLE);
            binding.formScore.setText(String.valueOf(completedForm.formScore));
            binding.formResult.setText(completedForm.result);
            binding.recyclerView.setVisibility(View.GONE);
            binding.nextButton.setEnabled(true);
            binding.nextButton.setText(R.string.done);
            binding.nextButton.setOnClickListener(v -> finishWithResult());
        } else {
            finishWithResult();
        }
    }

    private void finishWithResult() {
        Intent data = new Intent();
        // The id goes under both key spellings, so a caller reading either one finds it;
        // rescheduleDate is passed back as it came in.
        data.putExtra("completedFormId", completedForm.completedFormId);
        data.putExtra("CompletedFormId", completedForm.completedFormId);
        data.putExtra("rescheduleDate", rescheduleDate);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Opens the camera screen with the incoming location under REQUEST_CAMERA; onActivityResult
     * reads the photo from the "TaskSelfie" extra.
     */
    void openGpsCamera() {
        Intent intent = new Intent(this, GPSCameraActivity.class);
        intent.putExtra("IsCameraOpenForCustomField", true);
        intent.putExtra("hideDescription", true);
        intent.putExtra("lastLocation", lastLocation);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    void showCameraRationale(PermissionRequest request) {
        // Asks the user before the permission request goes on; Allow proceeds and Cancel cancels
        // it.
        new AlertDialog.Builder(this)
                .setMessage(R.string.camera_permission_rationale)
                .setPositiveButton(R.string.Allow, (dialog, which) -> request.proceed())
                .setNegativeButton(R.string.cancel, (dialog, which) -> request.cancel())
                .show();
    }

    void onCameraPermissionDenied() {
        AppUtils.showMessageDialog(this, getString(R.string.camera_permission_denied_explaination), false);
    }

    void onCameraPermissionNeverAsk() {
        AppUtils.showMessageDialog(this, getString(R.string.camera_permission_neverask_explaination), false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CameraPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Builds the record for a new file of pendingQuestion, which must be set. It gets a random id,
     * a name made of that id plus the extension (for example "<id>.jpg"), and an upload path under
     * the user's id, and it is marked dirty.
     */
    private Attachment newAttachment(String ext, String mimeType) {
        Attachment attachment = new Attachment();
        attachment.fileId = UUID.randomUUID().toString();
        attachment.completedFormId = completedForm.completedFormId;
        attachment.questionId = pendingQuestion.questionID;
        attachment.fileExt = ext;
        attachment.fileName = attachment.fileId + ext;
        attachment.mimeType = mimeType;
        attachment.fileUrl = userSession.getUserId() + "/" + attachment.fileName;
        attachment.dirty = true;
        return attachment;
    }

    private void addAttachment(Attachment attachment) {
        CompletedFormQuestion answer = answers.get(pendingQuestion.questionID);
        // The first attachment creates the list and later ones are appended, so a question can
        // hold several files.
        if (answer.files == null) answer.files = new ArrayList<>();
        answer.files.add(attachment);
        adapter.notifyDataSetChanged();
    }

    /** Copies a chosen file into the app's files, where the uploader reads it from. */
    private File copyToAppFiles(Uri uri, String name) throws IOException {
        File file = new File(getFilesDir(), name);
        // Both streams close when the block ends, even when a read or a write throws; the data is
        // copied in 8 KB chunks.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        }
        return file;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no pending question or no data is ignored.
        if (pendingQuestion == null || data == null) return;
        // A camera result counts only when its result code equals REQUEST_CAMERA; RESULT_OK is not
        // accepted.
        if (requestCode == REQUEST_CAMERA && resultCode == REQUEST_CAMERA) {
            Photo photo = (Photo) data.getSerializableExtra("TaskSelfie");
            if (photo == null) return;
            Attachment attachment = newAttachment(".jpg", "image/jpeg");
            attachment.filePath = photo.photoPath;
            addAttachment(attachment);
        } else if (requestCode == REQUEST_FILE && resultCode == RESULT_OK && data.getData() != null) {
            Uri uri = data.getData();
            String mimeType = getContentResolver().getType(uri);
            // With no known MIME type, the file gets no extension and a null MIME type.
            String ext = mimeType != null ? "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) : "";
            Attachment attachment = newAttachment(ext, mimeType);
            try {
                attachment.filePath = copyToAppFiles(uri, attachment.fileName).getPath();
                addAttachment(attachment);
            } catch (IOException e) {
                AppUtils.showMessageDialog(this, e.getMessage(), false);
            }
        } else if (requestCode == REQUEST_CLIENT && resultCode == RESULT_OK) {
            Client client = (Client) data.getSerializableExtra("Client");
            if (client == null) return;
            // A client question stores the chosen client's id as its text answer.
            answers.get(pendingQuestion.questionID).questionValue = client.clientID;
            adapter.notifyDataSetChanged();
        }
        // Cleared after a handled result, so a later result cannot attach to the same question;
        // the early returns above leave it set.
        pendingQuestion = null;
    }

    private class FieldCallbacks implements FormFieldCallbacks {
        @Override
        public void onCameraClick(DynamicFormQuestion field) {
            // Held until the result comes back through onActivityResult.
            pendingQuestion = field;
            CameraPermissionHelper.requestCameraPermission(FillDynamicFormActivity.this);
        }

        @Override
        public void onFileClick(DynamicFormQuestion field) {
            pendingQuestion = field;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, REQUEST_FILE);
        }

        @Override
        public void onClientClick(DynamicFormQuestion field) {
            pendingQuestion = field;
            Intent intent = new Intent(FillDynamicFormActivity.this, ClientSearchActivityV2.class);
            // TaskType is the negation of the question's clientsInRange flag, with null counting
            // as false, so null sends true.
            intent.putExtra("TaskType", !Boolean.TRUE.equals(field.clientsInRange));
            intent.putExtra("LastLocation", lastLocation);
            startActivityForResult(intent, REQUEST_CLIENT);
        }

        @Override
        public void onOptionsSelected(DynamicFormQuestion field, List<FormOptionValueEntity> selected) {
            // The route is rebuilt from the stored answers of the whole section rather than from
            // the selected list, and the button label then follows the new route.
            optionNextSection = null;
            for (DynamicFormQuestion question : currentSection.questions) {
                followOptions(question, answers.get(question.questionID).options);
            }
            updateNextButton();
        }
    }
}
