/*
 * Holds one ThongTinCaNhanParam, set through the constructor, in personInfo.
 */
package covid.param;

import com.telviren.innovation.covid19vnpt.model.param.ThongTinCaNhanParam;

public class PersonInfoBody {
    public ThongTinCaNhanParam personInfo;

    public PersonInfoBody(ThongTinCaNhanParam personInfo) {
        this.personInfo = personInfo;
    }
}
