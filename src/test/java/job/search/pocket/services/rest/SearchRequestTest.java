package job.search.pocket.services.rest;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SearchRequestTest {

    @Test
    public void queryIsBuiltFromTheFourKeyFieldsAndIsNeverNull() {
        SearchRequest request = new SearchRequest();
        assertEquals("", request.getQuery());

        request.setKeys_Or(" nurse ");
        assertEquals("nurse", request.getQuery());

        request.setKeys_Or("nurse  developer");
        request.setKeys_And("remote");
        request.setKeys_Not("senior junior");
        request.setKeys_inTitle("lead");
        assertEquals("(nurse or developer) remote -senior -junior title:(lead)", request.getQuery());

        request.setKeys_Or(null);
        request.setKeys_And("");
        request.setKeys_Not(null);
        assertEquals("title:(lead)", request.getQuery());
    }
}
