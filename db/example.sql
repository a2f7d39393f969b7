-- Example patterns for system key 71 (the key RSN_AutoAnalysis main uses): a word pattern, a
-- regular (string) pattern and a fixed phrase. Load with: mariadb LUCY_ADMIN < db/example.sql
DELETE FROM ANA_PATTERN_INFO_V3_2 WHERE PAT_SEQ IN (1, 2, 3);
DELETE FROM ANA_PATTERN_INFO_V3_SYSTEM_IDX_2 WHERE PAT_SEQ IN (1, 2, 3);
INSERT INTO ANA_PATTERN_INFO_V3_2 (PAT_SEQ, WORD_NM, PATTERN_WORD, P_PAT_SEQ, P_WORD_NM, PATTERN_TYPE, PAT_LANG, REG_YN) VALUES
  (1, '주가 급등', '[N,F,4]([D]주가,[D]급등)', 1, '주가 급등', 'N', 'KOR', 'Y'),
  (2, '임상시험 성과', '[N,F,2]([M]임상시험,[M]성과)', 2, '임상시험 성과', 'N', 'KOR', 'Y'),
  (3, '코로나19', '[G](코로나19)', 3, '코로나19', 'G', 'KOR', 'Y');
INSERT INTO ANA_PATTERN_INFO_V3_SYSTEM_IDX_2 (PAT_SEQ, IC_TYPE, IC_CODE, WEIGHTED_POINT, SENTIMENT_YN, SYSTEMKEY, PAT_LANG) VALUES
  (1, 1, 1, 2, 'Y', 71, 'KOR'),
  (2, 2, 10, 1, 'N', 71, 'KOR'),
  (3, 3, 20, 1, 'N', 71, 'KOR');
