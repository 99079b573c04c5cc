/*
 * Opens the FAQ screen and checks that its sections and each section's nested question list come
 * from the server, and that tapping a question opens the answer screen showing the question
 * without its number prefix, plus the answer.
 */
package com.sylara.zq.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sylara.zq.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * The FAQ (#72): sections from /instrument/issuesList, a question opens its answer page.
 */
@Config(qualifiers = "w400dp-h1400dp")
public class MineFaqActivityTest extends ScreenTest {

    @Test
    public void aQuestionOpensItsAnswer() throws Exception {
        MineFaqActivity faq = start(MineFaqActivity.class);
        RecyclerView sections = faq.findViewById(R.id.base_body_rv);
        // Both the adapter count and the child count must reach 3; the tall qualifier gives room
        // for all three sections to be laid out, so getChildAt can reach them.
        waitFor(() -> sections.getAdapter().getItemCount() == 3 && sections.getChildCount() == 3);

        View second = sections.getChildAt(1);
        assertEquals("02 收益与提现", text(second, R.id.faq_question_title_tex));
        RecyclerView questions = second.findViewById(R.id.faq_question_rv);
        assertEquals(2, questions.getAdapter().getItemCount());
        // Child 1 is the second question, whose title has the "2、" prefix that the details screen
        // leaves out.
        View question = questions.getChildAt(1);
        assertEquals("2、提现多久到账？", text(question, R.id.faq_question_tex));

        click(question);
        MineFaqDetailsActivity details = start(MineFaqDetailsActivity.class, next(faq, MineFaqDetailsActivity.class));
        assertEquals("提现多久到账？", text(details.getWindow().getDecorView(), R.id.faq_details_question_tex));
        assertEquals("提交后1-3个工作日到账，单次最低3元。", text(details.getWindow().getDecorView(), R.id.faq_details_answer_tex));
    }
}
