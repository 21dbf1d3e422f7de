/*
 * Maps the result of a submitted exam: a score and one detail per question. Each detail holds only
 * an answer string, which is the shape ExamResultAdapter takes as its list of right answers.
 */
package com.calneza.bean;

import java.util.List;

/**
 * 考试结果Bean类
 */
public class ExamResultBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        private int score;
        private List<UserTestDetailsEntity> userTestDetails;

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public List<UserTestDetailsEntity> getUserTestDetails() {
            return userTestDetails;
        }

        public void setUserTestDetails(List<UserTestDetailsEntity> userTestDetails) {
            this.userTestDetails = userTestDetails;
        }

        /**
         * One question's detail; the list order is the only link to question numbers, since no id
         * is stored.
         */
        public static class UserTestDetailsEntity {
            private String answer;

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }
        }
    }
}
